package app.landmarks;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Locale;

/**
 * Elevations from the DEM tiles of a folder: SRTM .hgt files and the downloaded .AQE tiles, one
 * per degree, named by their south-west corner (N45E006 covers 45..46 N, 6..7 E). Each holds n x n
 * big-endian 16-bit heights in metres (n is 1201 or 3601), rows from north to south, -32768 where
 * there is no value. Tiles are mapped when first read and dropped by clearStoredData and release.
 */
public class DemInstance implements Detachable {

	private static final short VOID = -32768;

	final DemStoreManager manager;
	final String path;
	private final HashMap<String, ShortBuffer> tiles = new HashMap<>();
	/** The map that shows this instance's data while tiles are downloaded into it, null for none. */
	private MapController map;

	public DemInstance(DemStoreManager manager, String path) {
		this.manager = manager;
		this.path = path;
	}

	/** The tile's name without extension: N45E006, S01W072. */
	static String tileName(int lat, int lon) {
		return String.format(Locale.ROOT, "%c%02d%c%03d", lat < 0 ? 'S' : 'N', Math.abs(lat), lon < 0 ? 'W' : 'E', Math.abs(lon));
	}

	/** The height in metres at the point, interpolated between the four samples around it; NaN where there is no data. */
	public float getElevation(GeoPoint point) {
		if (!(Math.abs(point.lat) <= 90 && Math.abs(point.lon) <= 180)) return Float.NaN;
		final int lat0 = (int) Math.floor(point.lat), lon0 = (int) Math.floor(point.lon);
		final ShortBuffer tile = getTile(tileName(lat0, lon0));
		if (tile == null) return Float.NaN;
		final int n = (int) Math.round(Math.sqrt(tile.capacity()));
		final double y = (lat0 + 1 - point.lat) * (n - 1), x = (point.lon - lon0) * (n - 1);
		final int r0 = (int) y, c0 = (int) x, r1 = Math.min(r0 + 1, n - 1), c1 = Math.min(c0 + 1, n - 1);
		final short a = tile.get(r0 * n + c0), b = tile.get(r0 * n + c1), c = tile.get(r1 * n + c0), d = tile.get(r1 * n + c1);
		if (a == VOID || b == VOID || c == VOID || d == VOID) return Float.NaN;
		final double u = x - c0, v = y - r0;
		return (float) ((a * (1 - u) + b * u) * (1 - v) + (c * (1 - u) + d * u) * v);
	}

	private synchronized ShortBuffer getTile(String name) {
		ShortBuffer tile = tiles.get(name);
		if (tile != null) return tile;
		File file = new File(path, name + ".hgt");
		if (!file.isFile()) file = new File(path, name + ".AQE");
		if (!file.isFile()) return null;
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			final long size = in.length() / 2, n = Math.round(Math.sqrt(size));
			if (n < 2 || n * n != size) {
				Log.warn(this, "getTile", "not a DEM tile: " + file);
				return null;
			}
			tile = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, size * 2).asShortBuffer();
		} catch (Exception e) {
			Log.warn(this, e, "getTile");
			return null;
		}
		tiles.put(name, tile);
		return tile;
	}

	/** Forgets the tiles read so far, before their files are removed; an attached map is drawn again. */
	public synchronized void clearStoredData() {
		tiles.clear();
		if (map != null) map.refresh();
	}

	/** Where the folder's tiles come from. */
	public DemSource getSource() {
		return new DemSource(path);
	}

	/** The map shows this instance's data while missing tiles are downloaded. */
	public void attach(MapController map) {
		this.map = map;
	}

	public void detach() {
		map = null;
	}

	/** Frees the instance; a handle gives itself back to its manager instead. */
	public void release() {
		destroy();
	}

	@Override
	public void unregister() {
		clearStoredData();
	}
}
