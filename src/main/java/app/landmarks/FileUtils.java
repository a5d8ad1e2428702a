package app.landmarks;

/**
 * File and path helpers.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** A buffered stream over the file's bytes. */
	public static java.io.InputStream openStream(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.BufferedInputStream(new java.io.FileInputStream(file));
	}

	/** The last part of a path ("/a/b/track.gpx" gives "track.gpx"); null stays null. */
	public static String getFileName(String path) {
		return path != null ? path.substring(path.lastIndexOf('/') + 1) : null;
	}
}
