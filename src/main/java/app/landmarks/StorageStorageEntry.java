package app.landmarks;

import java.io.File;

/**
 * A storage volume of the device (AppStorage.findVolume) and its root folder.
 */
public class StorageStorageEntry {

	private final android.os.storage.StorageVolume volume;
	private final File root;

	public StorageStorageEntry(android.os.storage.StorageVolume volume, File root) {
		this.volume = volume;
		this.root = root;
	}

	public android.os.storage.StorageVolume getVolume() {
		return volume;
	}

	/** The volume's root folder, null when the system does not tell it (before Android 11). */
	public File getRoot() {
		return root;
	}
}
