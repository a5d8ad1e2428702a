package app.landmarks;

/** Geohashes: the hash of a point, and the geohash.org link of a hash. */
public final class GeohashEncoder {

	/** Hashes of this many characters stand for a point (a cell of about 5 m), shorter ones for a cell. */
	public static final int PRECISION = 9;

	private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

	private GeohashEncoder() {
	}

	/** The geohash.org link of a hash, which GeohashParser reads back. */
	public static String encode(String geohash) {
		return "https://geohash.org/" + geohash;
	}

	/** The PRECISION-character hash of the cell that holds the point. */
	public static String hash(GeoPoint point) {
		final double[] lon = {-180, 180}, lat = {-90, 90};
		final StringBuilder hash = new StringBuilder();
		boolean even = true;
		int bits = 0, value = 0;
		while (hash.length() < PRECISION) {
			final double[] range = even ? lon : lat;
			final double mid = (range[0] + range[1]) / 2;
			final boolean upper = (even ? point.lon : point.lat) >= mid;
			value = value << 1 | (upper ? 1 : 0);
			range[upper ? 0 : 1] = mid;
			even = !even;
			if (++bits == 5) {
				hash.append(BASE32.charAt(value));
				bits = 0;
				value = 0;
			}
		}
		return hash.toString();
	}
}
