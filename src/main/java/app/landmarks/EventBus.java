package app.landmarks;

/**
 * The events of an explorer screen. browseEvent fires when a page shows a place, with the place
 * and the page's ExplorerStateHolder for it.
 */
public class EventBus extends EventRegistry {

	public final EventKey browseEvent = new EventKey("onExplorerBrowse");
}
