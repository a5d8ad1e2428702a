package app.landmarks;

/**
 * A kind of access to a storage folder (StorageFolder.canAccess): reading, or writing.
 */
public final class StorageAccess {

	private static final StorageAccess WRITE = new StorageAccess(true);

	private final boolean write;

	private StorageAccess(boolean write) {
		this.write = write;
	}

	/** Making, changing and deleting files and folders in it. */
	public static StorageAccess writeAccess() {
		return WRITE;
	}

	public boolean isWrite() {
		return write;
	}
}
