package app.landmarks;

/**
 * The UI manager module, in slot 3 of the app's modules.
 */
public class MenuModule {

	public static final int MODULE_ID = 3;

	private final MenuBar menuBar = new MenuBar();

	/** The entries that features put on the action bar. */
	public MenuBar getMenuBar() {
		return menuBar;
	}
}
