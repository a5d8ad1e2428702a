package app.landmarks;

/**
 * Finds the root of a folder, above which the explorer does not go up: the app's folder when it
 * lies there, else the root of its storage volume, else the file system's root.
 */
public class RootResolver {

	public StorageFolder findRoot(StorageFolder folder) {
		final StorageFolder app = new StorageFolder(AppServices.storage.getPath());
		if (folder.getPath().startsWith(app.getPath())) {
			return app;
		}
		final StorageStorageEntry volume = AppServices.storage.findVolume(folder);
		if (volume != null && volume.getRoot() != null) {
			return new StorageFolder(volume.getRoot());
		}
		return new StorageFolder("/");
	}
}
