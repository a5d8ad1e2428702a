package app.landmarks;

import java.util.Locale;

/** UTM positions on the datum of a geographic system: zone, band, easting and northing ("31U 448251 5411932"). */
public class UtmCoordinateSystem extends GeoCoordinateSystem {

	public UtmCoordinateSystem(String key, CrsTransform base) {
		super(key, base);
	}

	/** The geographic system whose datum the zones lie on. */
	public Crs getBaseCrs() {
		return getProjection();
	}

	@Override
	public String format(GeoPoint p) {
		final double[] utm = GridHelper.toUtm(getProjection(), p);
		return String.format(Locale.ROOT, "%d%c %d %d", (int) utm[0], (char) utm[1], (long) Math.floor(utm[2]),
				(long) Math.floor(utm[3]));
	}
}
