package app.landmarks;

/**
 * A WGS84 latitude and longitude in degrees, as a coordinate system's toLatLon fills it.
 */
public class LatLon extends GeoPoint {

    /** A new point to fill; each caller gets its own, so concurrent renders never share one. */
    public static LatLon getInstance() {
        return new LatLon();
    }

    /** Degrees to the app's stored integer scale (degrees times a million): 48.8584 gives 48858400. */
    public static int toInternal(double degrees) {
        return (int) Math.round(degrees * 1e6);
    }

    /** Degrees as the landmarks server reads them: 48.8584 gives "48.858400". */
    public static String format(double degrees) {
        return String.format(java.util.Locale.ROOT, "%.6f", degrees);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
