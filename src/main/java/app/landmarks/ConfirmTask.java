package app.landmarks;

/**
 * Runs once a map picked on the maps page is displayed: the page shows its list anew.
 */
public class ConfirmTask extends BackgroundTask {

	private final ExplorerPage explorer;

	public ConfirmTask(ExplorerPage explorer, OnlineMapsManager2 owner) {
		super(owner);
		this.explorer = explorer;
	}

	@Override
	protected void execute() {
		explorer.reload();
	}
}
