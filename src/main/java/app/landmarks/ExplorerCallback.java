package app.landmarks;

/**
 * Shows a page's place anew, loading it again: run when a task changed what the page lists.
 */
public class ExplorerCallback extends BackgroundTask {

	private final ExplorerPage page;

	public ExplorerCallback(ExplorerPage page, Object owner) {
		super(owner);
		this.page = page;
	}

	@Override
	protected void execute() {
		page.reload();
	}
}
