package app.landmarks;

import java.io.File;

/**
 * A folder of the device's storage.
 */
public class StorageFolder extends File {

	public StorageFolder(String path) {
		super(path);
	}

	public StorageFolder(File file) {
		super(file.getPath());
	}
}
