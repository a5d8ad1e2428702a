package app.landmarks;

/**
 * What covers the map: views stacked over it, a popup of the action bar.
 */
public class PanelState {

	private final ScreenUiController screen;
	private final ActionMenu actionMenu;

	public PanelState(ScreenUiController screen, ActionMenu actionMenu) {
		this.screen = screen;
		this.actionMenu = actionMenu;
	}

	/** No view is stacked over the map. */
	public boolean isMapVisible() {
		return !screen.hasViews();
	}

	/** A popup of the action bar is open. */
	public boolean isPanelOpen() {
		return actionMenu.isSubmenuOpen(null);
	}
}
