package app.landmarks;

/**
 * Where a placemark's menu and its actions run: the main screen.
 */
public class ItemContext {

	private final ScreenUiController screen;

	public ItemContext(ScreenUiController screen) {
		this.screen = screen;
	}

	public ScreenUiController getScreen() {
		return screen;
	}

	/** The task to run once an edit is done, posted to the screen's thread. */
	public BackgroundTask wrapCallback(final BackgroundTask task) {
		return new BackgroundTask(this) {
			@Override
			public void execute() {
				screen.getHost().post(new Runnable() {
					@Override
					public void run() {
						task.run();
					}
				});
			}
		};
	}
}
