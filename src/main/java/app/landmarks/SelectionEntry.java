package app.landmarks;

/**
 * One choice of a CoordinateSelection, known by its key (a coordinate format's key); the key is
 * null while nothing is chosen.
 */
public class SelectionEntry {

	private final String key;

	public SelectionEntry(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
