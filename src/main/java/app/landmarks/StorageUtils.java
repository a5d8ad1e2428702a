package app.landmarks;

import android.os.Environment;

import java.io.File;

/**
 * Where a path lies: on the device's own storage or a removable one (an SD card), in one of the
 * app's media folders or not.
 */
public final class StorageUtils {

	private StorageUtils() {
	}

	/** True unless the path lies on a removable volume. */
	public static boolean isPrimaryStorage(String path) {
		try {
			return !Environment.isExternalStorageRemovable(new File(path));
		} catch (IllegalArgumentException e) {
			// not on a known volume: the app's internal storage
			return true;
		}
	}

	/** True when the path lies in one of the app's media folders. */
	public static boolean isMediaFolder(String path) {
		for (File media : AppResources.getAppContext().getExternalMediaDirs()) {
			if (media != null && path.startsWith(new StorageFolder(media).getPath())) {
				return true;
			}
		}
		return false;
	}
}
