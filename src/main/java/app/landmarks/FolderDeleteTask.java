/*
 * Completion step of a folder delete: reloads the host so the list reflects the deletion.
 */
package app.landmarks;

class FolderDeleteTask extends BackgroundTask {

	final FolderActions actions;
	private final ExplorerPage host;
	
	FolderDeleteTask(final FolderActions actions, final Object context, final ExplorerPage host) {
		super(context);
		
		this.actions = actions;
		this.host = host;
		
	}
	
	@Override
	protected void execute() {

		host.reload();
	}
}
