package app.landmarks;

import com.google.openlocationcode.OpenLocationCode;

import java.util.Locale;

/**
 * A format of WGS84 positions, by key: "geouri" (geo:48.858400,2.294500), "geohash", "maidenhead"
 * (a 10-character locator), "olc" (Open Location Code), else degrees with compass letters, latitude
 * first (48.858400 N 2.294500 E).
 */
public class GeoCoordinateSystem extends CoordinateSystem {

	/** WGS84 longitude and latitude, read latitude (northing) first. */
	private static final CrsTransform LAT_LON = new GeodeticCrs(Datums.WGS84, null) {
		@Override
		public AxisOrder getAxisOrder() {
			return new AxisOrder(false, 'E', 'N');
		}
	};

	public GeoCoordinateSystem(String key) {
		this(key, LAT_LON);
	}

	protected GeoCoordinateSystem(String key, CrsTransform projection) {
		super(key, projection);
	}

	@Override
	public String format(GeoPoint p) {
		switch (getId()) {
		case "geouri":
			return String.format(Locale.ROOT, "geo:%.6f,%.6f", p.lat, p.lon);
		case "geohash":
			return GeohashEncoder.hash(p);
		case "maidenhead":
			return maidenhead(p);
		case "olc":
			return OpenLocationCode.encode(p.lat, p.lon);
		default:
			return String.format(Locale.ROOT, "%.6f %c %.6f %c", Math.abs(p.lat), p.lat < 0 ? 'S' : 'N', Math.abs(p.lon),
					p.lon < 0 ? 'W' : 'E');
		}
	}

	/**
	 * Field (20° by 10°), square (2° by 1°), subsquare (5' by 2.5'), extended square (0.5' by 0.25')
	 * and its subsquare (1.25" by 0.625"), a longitude and a latitude character each.
	 */
	private static String maidenhead(GeoPoint p) {
		final long max = 18 * 57600 - 1;
		final long x = Math.min(max, Math.max(0, (long) Math.floor((p.lon + 180) * 3600 / 1.25)));
		final long y = Math.min(max, Math.max(0, (long) Math.floor((p.lat + 90) * 3600 / 0.625)));
		final long[] units = {57600, 5760, 240, 24, 1};
		final char[] first = {'A', '0', 'a', '0', 'a'};
		final StringBuilder locator = new StringBuilder();
		for (int i = 0; i < units.length; i++) {
			final long size = i == 0 ? Long.MAX_VALUE : units[i - 1];
			locator.append((char) (first[i] + x % size / units[i])).append((char) (first[i] + y % size / units[i]));
		}
		return locator.toString();
	}
}
