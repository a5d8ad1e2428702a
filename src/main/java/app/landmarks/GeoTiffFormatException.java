package app.landmarks;

/**
 * Thrown when a GeoTIFF's georeferencing tags are malformed.
 */
public class GeoTiffFormatException extends Exception {

    public GeoTiffFormatException(String message) {
        super(message);
    }
}
