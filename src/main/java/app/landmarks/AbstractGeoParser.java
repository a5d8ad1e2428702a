package app.landmarks;

/** A parser of a format that names longitude and latitude directly. */
public abstract class AbstractGeoParser extends AbstractLocationParser {

	protected AbstractGeoParser(CoordinateSystem coordSystem) {
		super(coordSystem);
	}

	/** The cell from the south-west corner min to the north-east corner max, named label. */
	protected LocationPolygon createBounds(GeoFix min, GeoFix max, String label) {
		return LocationPolygon.box(label, min.lon, min.lat, max.lon, max.lat);
	}
}
