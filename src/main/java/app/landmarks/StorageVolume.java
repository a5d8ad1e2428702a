package app.landmarks;

import java.io.File;

/**
 * A storage volume of the device as the app sees it: the app's folder on it.
 */
public class StorageVolume {

	private final File root;

	public StorageVolume(File root) {
		this.root = root;
	}

	/** The app's folder on the volume. */
	public File getRoot() {
		return root;
	}

	/** The app's folder, null while the volume holds none (unmounted, not made yet). */
	public VolumeFolder getFolder() {
		return root.isDirectory() ? new VolumeFolder(new StorageFolder(root)) : null;
	}
}
