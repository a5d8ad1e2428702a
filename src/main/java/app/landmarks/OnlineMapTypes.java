package app.landmarks;

/**
 * The built-in map files, shipped in the app's assets: they load even when the maps folder has no
 * copy.
 */
public final class OnlineMapTypes {

	private OnlineMapTypes() {
	}

	/** -1 OSM.AQX, -2 BING.AQX, -3 GOOGLE.AQX, -4 USGS.AQX (any case); 0 for any other name. */
	public static int getBuiltinId(String fileName) {
		final String[] names = {"OSM.AQX", "BING.AQX", "GOOGLE.AQX", "USGS.AQX"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(fileName)) return -(i + 1);
		}
		return 0;
	}
}
