package app.landmarks;

/**
 * Events of the explorer's menus: actionsCreated is fired with the BaseMenuView of the explorer's
 * actions, for features to add theirs; menuRequested with the ActionMenu and the id (Integer) of
 * an action whose menu entry is wanted: the feature of that action sets it as the result.
 */
public class ExplorerMenuEvents extends EventRegistry {

	public final EventKey actionsCreated = new EventKey("onExplorerActionsCreated");
	public final EventKey menuRequested = new EventKey("onExplorerMenuRequested");

	@Override
	public void registerEvents() {
		register(new EventKey[] { actionsCreated, menuRequested });
	}
}
