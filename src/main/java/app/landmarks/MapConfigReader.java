package app.landmarks;

import java.io.File;

/**
 * Reads a map file whole (an edited file is read again this way).
 */
public class MapConfigReader {

	/** The map file, kept in MapFileCache under its path; null when it can't be read. */
	public MapConfig read(File file) {
		return new MapFileLoader().load(file, 0);
	}
}
