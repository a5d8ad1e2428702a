package app.landmarks;

/**
 * The place that a list shows: it tells of place changes, and holds the list of items that a
 * feature sets for the place.
 */
public class PlaceManager {

	private final PlaceChangeEvents events = new PlaceChangeEvents();
	private ItemListView list;

	public PlaceChangeEvents getEvents() {
		return events;
	}

	/** The list shown for the place, or null. */
	public ItemListView getList() {
		return list;
	}

	public void setList(ItemListView list) {
		this.list = list;
	}
}
