package app.landmarks;

/**
 * The events of an explorer screen. browseEvent fires when a page shows a place, with the place
 * and the page's ExplorerStateHolder for it; destroyed when the screen leaves the display.
 */
public class EventBus extends EventRegistry {

	public final EventKey browseEvent = new EventKey("onExplorerBrowse");
	/**
	 * The place shows with all its data: the place, the ExplorerStateHolder, the page, the list
	 * position and whether the user asked for the place anew (a Boolean).
	 */
	public final EventKey placeRestored = new EventKey("onExplorerPlaceShown");
	/** The page's create menu is gathered: fired with a CategoryGroup for the shown place. */
	public final EventKey menuRequested = new EventKey("onExplorerCreateMenu");
	/**
	 * Entries are dropped onto a place: queried with the place and the ActionContext of the
	 * entries; a listener that can take them answers with the BaseAction to run.
	 */
	public final EventKey actionRequested = new EventKey("onExplorerDropRequested");
	/** The screen left the display (Back took it off). */
	public final EventKey destroyed = new EventKey("onExplorerDestroyed");
}
