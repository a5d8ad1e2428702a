package app.landmarks;

import java.io.File;

/**
 * The map files known to the maps page. register takes a file anew (after an edit): the map sets
 * read before are dropped, so that the page and the map show what the file now holds.
 */
public final class MapFiles {

	private MapFiles() {
	}

	public static void register(MapController map, File file) {
		MapSetCache.clear();
		MapSetGroupCache.clear();
	}
}
