/*
 * Runs after a grants request and reloads the controller's host.
 */
package app.landmarks;

class PermissionRefreshTask extends BackgroundTask {
	
	final FolderListController owner;
	
	PermissionRefreshTask(final FolderListController owner, final Object caller) {
		
		super(caller);
		this.owner = owner;
	}
	
	@Override
	protected void execute() {
		
		owner.host.reload();
	}
}
