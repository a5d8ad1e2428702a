package app.landmarks;

/**
 * Names the elevation (DEM) tiles that the elevation service serves.
 */
public final class DemTiles {

	private DemTiles() {
	}

	/** The key of tile (x, y) for a request sent to server number server. */
	public static String tileKey(int x, int y, int server) {
		return x + "_" + y + "_" + server;
	}
}
