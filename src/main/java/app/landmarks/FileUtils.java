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

	public static java.io.FileInputStream openInputStream(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.FileInputStream(file);
	}

	/** Copies all of in to out; out is closed too when close is set, in never. */
	public static long copy(java.io.InputStream in, java.io.OutputStream out, boolean close) throws java.io.IOException {
		final byte[] buffer = new byte[65536];
		long total = 0;
		try {
			for (int n; (n = in.read(buffer)) != -1; total += n) {
				out.write(buffer, 0, n);
			}
		} finally {
			if (close) {
				out.close();
			}
		}
		return total;
	}

	/** Closes c, if any, ignoring a failure. */
	public static void closeQuietly(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (java.io.IOException e) {
			// nothing more to do with it
		}
	}
}
