package app.landmarks;

import java.io.File;

/**
 * The app's DEM storage, the dem/ folder of the storage: ready while the storage can be written,
 * and opened (the folder made) when the user turns the elevations on.
 */
public class DemStore {

	/** The storage's dem/ folder, ending with "/". */
	public String getPath() {
		return AppServices.storage.getFolder(false) + "dem/";
	}

	/** Makes the dem/ folder if it is missing. */
	public void open(android.content.Context context) throws DemStoreException {
		final File folder = new File(getPath());
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new DemStoreException("cannot make " + folder);
		}
	}

	public boolean isReady() {
		final File storage = new File(AppServices.storage.getFolder(false));
		return storage.isDirectory() && storage.canWrite();
	}
}
