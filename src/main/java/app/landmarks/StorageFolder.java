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

	/** The path, ending with a separator, so that names can be appended to it. */
	@Override
	public String getPath() {
		final String path = super.getPath();
		return path.endsWith(separator) ? path : path + separator;
	}
}
