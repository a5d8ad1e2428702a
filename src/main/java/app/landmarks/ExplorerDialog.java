package app.landmarks;

/**
 * Where an explorer item's actions run: the explorer page the item shows in, and the task each
 * action ends with (null for none).
 */
public class ExplorerDialog {

	private final ExplorerPage page;
	private final BackgroundTask actionHandler;

	public ExplorerDialog(ExplorerPage page, BackgroundTask actionHandler) {
		this.page = page;
		this.actionHandler = actionHandler;
	}

	public ExplorerPage getPage() {
		return page;
	}

	public HostContext getHost() {
		return page.getHost();
	}

	public BackgroundTask getActionHandler() {
		return actionHandler;
	}

	/** Shows the place on the page. */
	public void open(Place place) {
		page.navigate(place);
	}

	/** Done with the item: the page shows its place anew, without the item once it is deleted. */
	public void close() {
		page.reload();
	}
}
