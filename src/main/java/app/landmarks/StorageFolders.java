package app.landmarks;

/**
 * The app's storage folders: the track records folder (tracks/ in the app folder), where the
 * recorder writes its tracks.
 */
public final class StorageFolders {

	private StorageFolders() {
	}

	/** The track records folder; with create set, made when missing. */
	public static StorageFolder get(boolean create) {
		return AppServices.storage.getFolder("tracks", create);
	}
}
