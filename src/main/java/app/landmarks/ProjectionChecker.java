package app.landmarks;

/**
 * Tells whether a projected system's projection code could be resolved to a method.
 */
public class ProjectionChecker {

    public boolean isSupported(ProjectedCrs crs) {
        return crs.getMethod() != null;
    }
}
