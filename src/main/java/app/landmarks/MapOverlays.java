package app.landmarks;

/**
 * The map's drawing of landmark items, which it reads from their store: once an item is removed
 * from the store or changed there, the map is drawn again.
 */
public final class MapOverlays {

	private MapOverlays() {
	}

	public static void remove(Object item) {
		refresh(item);
	}

	public static void refresh(Object item) {
		final AppContext app = AppShell.getSession();
		final ScreenUiController screen = app != null ? app.getScreenUi() : null;
		if (screen != null) {
			screen.getMapView().postInvalidate();
		}
	}
}
