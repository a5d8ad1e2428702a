package app.landmarks;

/**
 * The events of a folder list's actions: event is fired with the folder and the BaseMenuView of its
 * menu before the menu shows, for features to add their items; dispatcher with a folder that is
 * about to be deleted, for those that keep it to let it go.
 */
public class ActionRegistry extends EventRegistry {

	public final EventKey event = new EventKey("onFolderActions");
	public final EventKey dispatcher = new EventKey("onFolderRemoved");

	public ActionRegistry() {
		bindAll(this);
	}

	@Override
	public void registerEvents() {
		register(new EventKey[] { event, dispatcher });
	}
}
