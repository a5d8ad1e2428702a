package app.landmarks;

/**
 * A place that an explorer page offers to go to (one of its roots).
 */
public class PlaceEntry {

	private final Place place;

	public PlaceEntry(Place place) {
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}

	/** The rows the entry takes in the page's list. */
	public int getRowCount() {
		return 1;
	}
}
