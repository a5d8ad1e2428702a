package app.landmarks;

import java.io.File;

/**
 * Deletes files, failing loudly.
 */
public final class FileDeleter {

	private FileDeleter() {
	}

	public static boolean exists(File file) {
		return file != null && file.exists();
	}

	/** Deletes the file; throws when it is still there afterwards. */
	public static void delete(File file) throws FileOperationException {
		if (!file.delete() && file.exists()) {
			throw new FileOperationException("Failed to delete '" + file + "'");
		}
	}
}
