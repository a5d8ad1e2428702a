/*
 * Returns NaN outside a fixed longitude and latitude box; inside it, sums series for the two
 * offsets, turns them into degrees with an ellipsoid, and then into metres.
 */
package app.landmarks;

/**
 * The offset of China's GCJ-02 coordinates from WGS84, in metres (up to 700), inside China; clear
 * outside it.
 */
public class ChinaPainter extends SourcePainter {

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	public ChinaPainter(ElevationSourceItem item) {
		super(item, 700);
	}

	@Override
	protected float valueAt(double lon, double lat) {
		if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return Float.NaN;
		// Series taken about lon 105, lat 35; there x=y=0 and every sine is 0, so dLat is -100 and
		// dLon 300, which gives about 316 m.
		final double x = lon - 105, y = lat - 35;
		double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3
				+ (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
				+ (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
		double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3
				+ (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
				+ (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
		// A and EE act as radius and squared eccentricity: magic·sqrt gives the meridian
		// denominator, sqrt alone the prime-vertical one.
		final double rad = Math.toRadians(lat), sin = Math.sin(rad), magic = 1 - EE * sin * sin, sqrt = Math.sqrt(magic);
		// the offsets in degrees, then on the ground
		dLat = dLat * 180 / ((A * (1 - EE)) / (magic * sqrt) * Math.PI);
		dLon = dLon * 180 / (A / sqrt * Math.cos(rad) * Math.PI);
		// 111320 metres per degree, times cos latitude for longitude.
		return (float) Math.hypot(dLat * 111320, dLon * 111320 * Math.cos(rad));
	}
}
