package app.landmarks;

/**
 * Thrown when a coordinate system is well formed but cannot be used: an unknown code, method or
 * georeferencing.
 */
public class UnsupportedCrsException extends CrsException {

    public UnsupportedCrsException(String message) {
        super(message);
    }
}
