package app.landmarks;

/**
 * When the progress runner fires onDelete, deletes the folder and passes the runner on so progress
 * can be reported.
 */
class FolderDeleteConfirm implements TaskCallback {
	
	final FolderActions actions;
	private final ExplorerHost host;
	private final StorageFolder folder;
	
	FolderDeleteConfirm(final FolderActions actions, final ExplorerHost host, final StorageFolder folder) {
		
		this.actions = actions;
		this.host = host;
		this.folder = folder;
	}
	
	@Override
	public void onDelete(ProgressRunner task) {
		
		actions.performDelete(host.getContext(), this.folder, task);
	}
	
}
