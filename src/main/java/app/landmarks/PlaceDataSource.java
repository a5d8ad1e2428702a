package app.landmarks;

/**
 * What a list is made from: its place, the order of its items and the events of its data.
 */
public class PlaceDataSource {

	private final DataSourceEvents events = new DataSourceEvents();
	private final PlaceManager placeManager;
	private final ItemSorter sorter;

	public PlaceDataSource(PlaceManager placeManager, ItemSorter sorter) {
		this.placeManager = placeManager;
		this.sorter = sorter;
	}

	public DataSourceEvents getEventsHandler() {
		return events;
	}

	public PlaceManager getPlaceManager() {
		return placeManager;
	}

	/** The order of the list's items, or null to keep them as they come. */
	public ItemSorter getSorter() {
		return sorter;
	}
}
