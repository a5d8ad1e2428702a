package app.landmarks;

/** What an explorer's place stands for: its storage folder, or the place itself. */
public class PathRef {

	private final Place place;

	public PathRef(Place place) {
		this.place = place;
	}

	public Object getValue() {
		final StorageFolder folder = place != null ? place.get(StorageFolder.class) : null;
		return folder != null ? folder : place;
	}
}
