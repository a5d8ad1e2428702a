package app.landmarks;

/**
 * Events of the explorer's lists, which features answer: listCreated (with the PlaceDataSource of
 * a new list), itemActionsRequested (with the actions view and the ListItem whose actions are
 * asked for) and listRequested (dispatched: a feature that has a list to show takes it).
 */
public class PlaceEvents extends EventRegistry {

	public final EventKey listCreated = new EventKey("onListCreated");
	public final EventKey itemActionsRequested = new EventKey("onItemActionsRequested");
	public final EventKey listRequested = new EventKey("onListRequested");

	@Override
	public void registerEvents() {
		register(new EventKey[] { listCreated, itemActionsRequested, listRequested });
	}
}
