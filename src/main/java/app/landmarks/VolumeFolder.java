package app.landmarks;

/**
 * The app's folder on a storage volume.
 */
public class VolumeFolder {

	public final StorageFolder folder;

	public VolumeFolder(StorageFolder folder) {
		this.folder = folder;
	}
}
