package app.landmarks;

/**
 * Thrown when a map level's projection cannot be built: an unknown method name, or no system to
 * build on.
 */
public class ProjectionException extends CrsException {

    public ProjectionException(String message) {
        super(message);
    }
}
