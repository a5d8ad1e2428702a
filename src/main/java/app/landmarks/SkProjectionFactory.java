package app.landmarks;

/**
 * The Gauss–Krüger zones of SK-42: Transverse Mercator of scale 1 in 6° zones numbered from
 * Greenwich eastwards, the false easting 500 km after the zone number in millions of metres.
 */
public final class SkProjectionFactory {

	private SkProjectionFactory() {
	}

	/** The projection on the datum, set to zone 1 until setZone. */
	public static TransverseMercatorProjection create(Datum datum) {
		return new TransverseMercatorProjection("Gauss-Kruger", "GK", datum, new ProjectionDatum(3, 0, 1, 1500000, 0));
	}

	/** The zone (1 to 60) of the longitude. */
	public static int zoneOf(double lon) {
		return (int) Math.floor(((lon % 360 + 360) % 360) / 6) + 1;
	}

	public static void setZone(TransverseMercatorProjection tm, int zone) {
		final double meridian = zone * 6 - 3;
		tm.setOrigin(meridian > 180 ? meridian - 360 : meridian, 0);
		tm.setFalseOrigin(zone * 1000000.0 + 500000, 0);
	}
}
