package app.landmarks;

/**
 * The events of an explorer screen. browseEvent fires when a page shows a place, with the place
 * and the page's ExplorerStateHolder for it; destroyed when the screen leaves the display.
 */
public class EventBus extends EventRegistry {

	public final EventKey browseEvent = new EventKey("onExplorerBrowse");
	/** The screen left the display (Back took it off). */
	public final EventKey destroyed = new EventKey("onExplorerDestroyed");
}
