package app.landmarks;

/** Texts of positions in the display's coordinate format. */
public final class CoordinateFormatter {

	private CoordinateFormatter() {
	}

	public static String format(GeoPoint point) {
		return AppServices.coordinates.getPrimaryFormatter().format(point);
	}
}
