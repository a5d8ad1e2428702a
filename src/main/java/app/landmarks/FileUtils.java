package app.landmarks;

/**
 * File and path helpers.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** Whether the file or folder is there. */
	public static boolean exists(java.io.File file) {
		return file.exists();
	}

	/** A file that exists and may be read. */
	public static boolean isReadable(java.io.File file) {
		return file.isFile() && file.canRead();
	}

	/** The file's name, or its whole path when full is set. */
	public static String displayName(java.io.File file, boolean full) {
		return full ? file.getAbsolutePath() : file.getName();
	}

	/** The MIME type of the file by its extension (GeoJSON's, else the platform's); application/octet-stream when unknown. */
	public static String getMimeType(java.io.File file) {
		final String ext = StringUtils.getExtension(file.getName());
		final String type = ext == null ? null : ".geojson".equals(ext) ? "application/geo+json"
				: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
		return type != null ? type : "application/octet-stream";
	}

	/**
	 * The extension (".gpx") of the files of a MIME type, null for none: the types of the
	 * formats that the app reads, and with any set, whatever type the platform knows.
	 */
	public static String extensionForMimeType(String mimeType, boolean any) {
		if (mimeType == null) {
			return null;
		}
		final String type = mimeType.toLowerCase(java.util.Locale.ROOT);
		final String[][] known = { { "application/gpx+xml", ".gpx" }, { "application/vnd.google-earth.kml+xml", ".kml" },
				{ "application/vnd.google-earth.kmz", ".kmz" }, { "application/geo+json", ".geojson" }, { "text/csv", ".csv" } };
		for (String[] entry : known) {
			if (entry[0].equals(type)) {
				return entry[1];
			}
		}
		final String ext = any ? android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
		return ext != null ? "." + ext : null;
	}

	/** A buffered stream over the file's bytes. */
	public static java.io.InputStream openStream(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.BufferedInputStream(new java.io.FileInputStream(file));
	}

	/** The last part of a path ("/a/b/track.gpx" gives "track.gpx"); null stays null. */
	public static String getFileName(String path) {
		return path != null ? path.substring(path.lastIndexOf('/') + 1) : null;
	}

	/** Gives the file the new name in its folder; an empty name, a taken one or a refusal throws. */
	public static void rename(java.io.File file, String newName) throws java.io.IOException {
		final java.io.File target = new java.io.File(file.getParentFile(), newName);
		if (StringUtils.isBlank(newName) || newName.contains(java.io.File.separator) || target.exists() || !file.renameTo(target)) {
			throw new java.io.IOException("cannot rename " + file + " to '" + newName + "'");
		}
	}

	/** Sorts the files by name, ignoring case. */
	public static void sort(java.util.List files) {
		java.util.Collections.sort((java.util.List<java.io.File>) files, new java.util.Comparator<java.io.File>() {
			@Override
			public int compare(java.io.File a, java.io.File b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
	}

	public static java.io.FileInputStream openInputStream(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.FileInputStream(file);
	}

	/** A new file, or the file emptied, to write to. */
	public static java.io.FileOutputStream openOutputStream(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.FileOutputStream(file);
	}

	/** The whole file's bytes. */
	public static byte[] readBytes(java.io.File file) throws java.io.IOException {
		return java.nio.file.Files.readAllBytes(file.toPath());
	}

	/** Writes the bytes as the whole file. */
	public static void writeBytes(java.io.File file, byte[] data) throws java.io.IOException {
		java.nio.file.Files.write(file.toPath(), data);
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

	/** A file with content: it exists and is not empty. */
	public static boolean isValid(java.io.File file) {
		return file != null && file.isFile() && file.length() > 0;
	}

	/** The file, or when it exists the first free "name (2).ext", "name (3).ext", ... beside it. */
	public static java.io.File makeUnique(java.io.File file) {
		final String name = file.getName();
		final int dot = name.lastIndexOf('.');
		java.io.File unique = file;
		for (int i = 2; unique.exists(); i++) {
			unique = new java.io.File(file.getParentFile(), dot > 0 ? name.substring(0, dot) + " (" + i + ")" + name.substring(dot) : name + " (" + i + ")");
		}
		return unique;
	}

	/** Moves the file to dst: renames it, or copies it and deletes the source; true when done. */
	public static boolean move(java.io.File src, java.io.File dst) throws java.io.IOException {
		if (src.renameTo(dst)) {
			return true;
		}
		try (java.io.InputStream in = new java.io.FileInputStream(src)) {
			copy(in, new java.io.FileOutputStream(dst), true);
		}
		return src.delete();
	}

	/** The name fit for a file: the characters file systems refuse become '_', blanks trimmed; null stays null. */
	public static String sanitize(String name) {
		return name != null ? name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim() : null;
	}

	/** Deletes the folder with all it holds (or the file); true when it is gone. */
	public static boolean deleteRecursive(java.io.File file) {
		final java.io.File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			deleteRecursive(children[i]);
		}
		return delete(file);
	}

	/** Deletes the file or empty folder; true when it is gone. */
	public static boolean delete(java.io.File file) {
		return file.delete() || !file.exists();
	}

	/** A name made unique by the time: the prefix, the size and the date and time to the millisecond, "map_1024_20240131_235959_123". */
	public static String uniqueName(String prefix, int size) {
		return prefix + "_" + size + "_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss_SSS", java.util.Locale.US).format(new java.util.Date());
	}

	/** The file, its folder made when missing. */
	public static java.io.File withParentDirs(java.io.File file) {
		final java.io.File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		return file;
	}

	/** A new file to write, its folder made when missing. */
	public static java.io.OutputStream openOutput(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.FileOutputStream(withParentDirs(file));
	}

	/** A UTF-8 text writer to a new file, its folder made when missing. */
	public static java.io.Writer openWriter(java.io.File file) throws java.io.FileNotFoundException {
		return new java.io.BufferedWriter(new java.io.OutputStreamWriter(openOutput(file), java.nio.charset.StandardCharsets.UTF_8));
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
