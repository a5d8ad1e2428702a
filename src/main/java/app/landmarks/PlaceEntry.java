package app.landmarks;

/**
 * A place that an explorer page offers to go to (one of its roots).
 */
public class PlaceEntry {

	private final Place place;
	private PlaceMenuProvider provider;

	public PlaceEntry(Place place) {
		this.place = place;
	}

	/** The provider's entry: its root place (if any), and its sections at the page's top places. */
	public PlaceEntry(PlaceMenuProvider provider) {
		this(provider.getRootPlace());
		this.provider = provider;
	}

	public PlaceMenuProvider getProvider() {
		return provider;
	}

	public Place getPlace() {
		return place;
	}

	/** The rows the entry takes in the page's list. */
	public int getRowCount() {
		return 1;
	}
}
