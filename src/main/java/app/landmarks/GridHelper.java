package app.landmarks;

/** UTM zones: their Transverse Mercator projection, and the zone of a position. */
public final class GridHelper {

	/** The latitude bands from 80°S, 8° each (X 12°). */
	public static final String BANDS = "CDEFGHJKLMNPQRSTUVWX";

	private GridHelper() {
	}

	/** UTM on the datum (scale 0.9996, false easting 500 km), set to zone 31 north until setZone. */
	public static TransverseMercatorProjection createProjection(Datum datum) {
		return new TransverseMercatorProjection("UTM", "UTM", datum, new ProjectionDatum(3, 0, 0.9996, 500000, 0));
	}

	/** Sets the zone's central meridian; hemisphere -1 (south) adds the false northing of 10000 km. */
	public static void setZone(TransverseMercatorProjection tm, int zone, int hemisphere) {
		tm.setOrigin(zone * 6 - 183, 0);
		tm.setFalseOrigin(500000, hemisphere < 0 ? 10000000 : 0);
	}

	/** The index of c in letters, -1 when it is not there. */
	public static int indexOf(char[] letters, char c) {
		for (int i = 0; i < letters.length; i++) {
			if (letters[i] == c) return i;
		}
		return -1;
	}

	/**
	 * The UTM position of a WGS84 point on the datum of the geographic system base: zone, band
	 * letter, easting and northing.
	 */
	public static double[] toUtm(Crs base, GeoPoint point) {
		final ProjectedPoint onDatum = base.fromLatLon(point.lat, point.lon, new ProjectedPoint());
		final int zone = Math.min(60, (int) Math.floor((onDatum.x + 180) / 6) + 1);
		final char band = BANDS.charAt(Math.max(0, Math.min(BANDS.length() - 1, (int) Math.floor((onDatum.y + 80) / 8))));
		final TransverseMercatorProjection tm = createProjection(base.getDatum());
		setZone(tm, zone, onDatum.y >= 0 ? 1 : -1);
		final ProjectedPoint xy = tm.project(onDatum.x, onDatum.y, new ProjectedPoint());
		return new double[] {zone, band, xy.x, xy.y};
	}
}
