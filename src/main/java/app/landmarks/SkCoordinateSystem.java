package app.landmarks;

import java.util.Locale;

/**
 * SK-42 positions: Gauss–Krüger northing X and easting Y (zone number first) on the datum of a
 * geographic system ("X=5378233 Y=31448790" in zone 31).
 */
public class SkCoordinateSystem extends GeoCoordinateSystem {

	public SkCoordinateSystem(String key, CrsTransform base) {
		super(key, base);
	}

	/** The geographic system whose datum the zones lie on. */
	public Crs getBaseCrs() {
		return getProjection();
	}

	@Override
	public String format(GeoPoint p) {
		final ProjectedPoint onDatum = getProjection().fromLatLon(p.lat, p.lon, new ProjectedPoint());
		final TransverseMercatorProjection tm = SkProjectionFactory.create(getProjection().getDatum());
		SkProjectionFactory.setZone(tm, SkProjectionFactory.zoneOf(onDatum.x));
		final ProjectedPoint xy = tm.project(onDatum.x, onDatum.y, new ProjectedPoint());
		return String.format(Locale.ROOT, "X=%d Y=%d", (long) Math.floor(xy.y), (long) Math.floor(xy.x));
	}
}
