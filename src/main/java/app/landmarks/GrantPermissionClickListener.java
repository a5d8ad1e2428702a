/*
 * Click on the grants header: asks the permission checker for access to the folder, with a task to
 * run afterwards, here a PermissionRefreshTask.
 */
package app.landmarks;

import java.io.File;

class GrantPermissionClickListener implements ClickListener {
	
	final FolderListController owner;
	
	private final File folder;
	private final BackgroundTask task;
	
	GrantPermissionClickListener(final FolderListController owner, final File folder, final BackgroundTask task) {
		
		this.owner = owner;
		this.folder = folder;
		this.task = task;
	}
	
	@Override
	public void onClick_UIT(Object dialog, int which) {
		
		owner.permissions.requestAccess(owner.activity, folder, task);
	}
}
