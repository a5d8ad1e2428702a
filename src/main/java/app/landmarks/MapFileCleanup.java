package app.landmarks;

import java.io.File;
import java.util.HashSet;

/**
 * The folders whose map files are in use and so kept (markRetained), until the caches are released.
 */
public final class MapFileCleanup {

	private static final HashSet<File> retained = new HashSet<>();

	private MapFileCleanup() {
	}

	public static synchronized void markRetained(File folder, boolean retain) {
		if (retain) retained.add(folder);
		else retained.remove(folder);
	}

	public static synchronized void clearAll() {
		retained.clear();
	}
}
