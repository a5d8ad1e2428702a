package app.landmarks;

/**
 * File and path helpers.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** The last part of a path ("/a/b/track.gpx" gives "track.gpx"); null stays null. */
	public static String getFileName(String path) {
		return path != null ? path.substring(path.lastIndexOf('/') + 1) : null;
	}
}
