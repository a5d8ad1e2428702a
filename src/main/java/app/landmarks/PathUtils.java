package app.landmarks;

import java.io.File;

/**
 * Paths named in landmarks' fields (pictures): absolute, or relative to the app's folder.
 */
public final class PathUtils {

	private PathUtils() {
	}

	/** The file of the path when it exists, else null. */
	public static File resolveFile(String path) {
		if (StringUtils.isEmpty(path)) return null;
		File file = new File(path);
		if (!file.isAbsolute()) file = new File(AppServices.storage.getFolder(false), path);
		return file.isFile() ? file : null;
	}
}
