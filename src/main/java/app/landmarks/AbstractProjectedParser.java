package app.landmarks;

/**
 * A parser of UTM-zoned grid references (zone number, band letter, easting and northing) on the
 * datum of a geographic system; positions are shifted from that datum to WGS84.
 */
public abstract class AbstractProjectedParser extends AbstractGridParser {

	protected int zoneNumber = -1;
	protected char zoneBand = 0;
	protected double eastingValue = Double.NaN;
	protected double northingValue = Double.NaN;
	/** The datum of the zones. */
	protected final Datum geoProjection;
	/** The geographic system on that datum, which shifts its positions to WGS84. */
	private final CrsTransform datumCrs;

	protected AbstractProjectedParser(CoordinateSystem coordSystem) {
		this(coordSystem, CrsFactory.fromCode("EPSG:4326"));
	}

	protected AbstractProjectedParser(CoordinateSystem coordSystem, CrsTransform datum) {
		super(coordSystem);
		datumCrs = datum;
		geoProjection = datum.getDatum();
	}

	public abstract ParseResult parseLocation(GeocodeQuery query, String locString)
			throws ParseFormatException, InvalidCharException, ParseDataException;

	@Override
	public void reset() {
		zoneNumber = -1;
		zoneBand = 0;
		eastingValue = Double.NaN;
		northingValue = Double.NaN;
	}

	/** The first number is the easting, the second the northing. */
	@Override
	public void addNumber(double value) {
		if (Double.isNaN(eastingValue)) {
			eastingValue = value;
		} else if (Double.isNaN(northingValue)) {
			northingValue = value;
		}
	}

	/** The area of the zone's latitude band; null for a band letter that names none. */
	protected ParseResult createZoneResult(String label, int zone, char band) {
		final int index = GridHelper.BANDS.indexOf(band);
		if (index < 0) return null;
		final double west = zone * 6 - 186, south = index * 8 - 80;
		return new ParseResult(LocationPolygon.box(label, west, south, west + 6, band == 'X' ? 84 : south + 8));
	}

	/** The point at easting x and northing y of the zone, named by its formatted position. */
	protected ParseResult createPointResult(int zone, char band, double x, double y) {
		final GeoFix fix = zoneToGeoFix(zone, band, x, y);
		return fix.isValid() ? new ParseResult(new CrsCacheEntry(fix, new Label(CoordinateFormatter.format(fix)))) : null;
	}

	/** The WGS84 position of easting x and northing y of the zone; bands from N on lie north. */
	protected GeoFix zoneToGeoFix(int zone, char band, double x, double y) {
		final TransverseMercatorProjection tm = GridHelper.createProjection(geoProjection);
		GridHelper.setZone(tm, zone, band >= 'N' ? 1 : -1);
		return toWgs84(tm, x, y);
	}

	private GeoFix toWgs84(Projection2 tm, double x, double y) {
		final GeoPoint onDatum = tm.unproject(x, y, new GeoPoint());
		return (GeoFix) datumCrs.toGeo(onDatum.lon, onDatum.lat, GeoFix.create());
	}

	/**
	 * The area between the top-left corner (x1, y1) and the bottom-right corner (x2, y2) of the
	 * projection tm, named label; null when a corner is no valid position.
	 */
	protected ParseResult createAreaResult(TransverseMercatorProjection tm, CoordinateSystem cs, double x1, double y1,
			double x2, double y2, String label) {
		final LocationPolygon poly = new LocationPolygon(new Label(label));
		final double[][] corners = {{x1, y2}, {x1, y1}, {x2, y1}, {x2, y2}};
		for (double[] corner : corners) {
			final GeoFix fix = toWgs84(tm, corner[0], corner[1]);
			if (!fix.isValid()) return null;
			poly.addPoint(fix);
		}
		return new ParseResult(poly);
	}
}
