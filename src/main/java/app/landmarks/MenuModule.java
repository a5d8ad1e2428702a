package app.landmarks;

/**
 * The UI manager module, in slot 3 of the app's modules.
 */
public class MenuModule {

	public static final int MODULE_ID = 3;

	private final MenuBar menuBar = new MenuBar();
	private final ExplorerMenuEvents explorerMenu = (ExplorerMenuEvents) EventRegistry.bindAll(new ExplorerMenuEvents());
	private ProximityItemSource selectedSource;
	private final MapHooks hooks = (MapHooks) EventRegistry.bindAll(new MapHooks());

	/** The entries that features put on the action bar. */
	public MenuBar getMenuBar() {
		return menuBar;
	}

	/** The main screen's controller, once the screen is up. */
	public ScreenUiController getController() {
		return AppShell.getSession().getScreenUi();
	}

	/** The map's save and restore hooks (the layers of a map view kept in attributes). */
	public MapHooks getHooks() {
		return hooks;
	}

	public ExplorerMenuEvents getExplorerMenu() {
		return explorerMenu;
	}

	/** What is selected in the explorer (a folder, a landmark), null for nothing; the explorer sets it. */
	public ProximityItemSource getSelectedSource() {
		return selectedSource;
	}

	public void setSelectedSource(ProximityItemSource source) {
		selectedSource = source;
	}
}
