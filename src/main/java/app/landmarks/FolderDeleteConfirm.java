/*
 * Progress step of a folder delete: runs FolderActions.performDelete on its folder with the host's
 * context and the running progress task.
 */
package app.landmarks;

class FolderDeleteConfirm implements TaskRunnable {
	
	final FolderActions actions;
	private final ExplorerPage host;
	private final StorageFolder folder;
	
	FolderDeleteConfirm(final FolderActions actions, final ExplorerPage host, final StorageFolder folder) {
		
		this.actions = actions;
		this.host = host;
		this.folder = folder;
	}
	
	@Override
	public void run(ProgressRunner task) {
		
		actions.performDelete(host.getHost(), this.folder, task);
	}
	
}
