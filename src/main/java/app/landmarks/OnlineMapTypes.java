package app.landmarks;

/**
 * The built-in map files, shipped in the app's assets: they load even when the maps folder has no
 * copy.
 */
public final class OnlineMapTypes {

	private OnlineMapTypes() {
	}

	/** The built-in files' names, in the order of their ids. */
	static final String[] BUILTIN_FILES = {"OSM.AQX", "BING.AQX", "GOOGLE.AQX", "USGS.AQX"};

	/** -1 OSM.AQX, -2 BING.AQX, -3 GOOGLE.AQX, -4 USGS.AQX (any case); 0 for any other name. */
	public static int getBuiltinId(String fileName) {
		for (int i = 0; i < BUILTIN_FILES.length; i++) {
			if (BUILTIN_FILES[i].equalsIgnoreCase(fileName)) return -(i + 1);
		}
		return 0;
	}
}
