package app.landmarks;

/**
 * A folder that the app keeps (AppStorage's folder index): its own folder, whose files no other
 * app reaches; isLocked tells that the storage permissions don't apply to it.
 */
public class FolderIndexEntry {

	private final StorageFolder folder;
	private final boolean locked;

	public FolderIndexEntry(StorageFolder folder, boolean locked) {
		this.folder = folder;
		this.locked = locked;
	}

	public StorageFolder getFolder() {
		return folder;
	}

	public boolean isLocked() {
		return locked;
	}
}
