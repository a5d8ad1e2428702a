package app.landmarks;

/** The track records (an optional module): the folder the recorder writes its tracks to. */
public class TrackFiles {

	/** Makes the track records folder when it is missing; returns it. */
	public StorageFolder init() {
		return StorageFolders.get(true);
	}
}
