package app.landmarks;

import java.io.File;

/**
 * A FileHandle on the device's file system.
 */
class FileHandleImpl extends File implements FileHandle {

	FileHandleImpl(String path) {
		super(path);
	}
}
