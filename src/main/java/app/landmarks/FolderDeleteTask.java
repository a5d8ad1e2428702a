package app.landmarks;

/**
 * Refreshes the host once the delete progress runner has completed.
 */
class FolderDeleteTask extends BackgroundTask {

	final FolderActions actions;
	private final ExplorerHost host;
	
	FolderDeleteTask(final FolderActions actions, final Object context, final ExplorerHost host) {
		super(context);
		
		this.actions = actions;
		this.host = host;
		
	}
	
	@Override
	public void onComplete() {

		host.refresh();
	}
}
