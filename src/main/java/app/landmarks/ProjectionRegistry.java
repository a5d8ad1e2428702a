package app.landmarks;

/**
 * Keeps, for each thread, the system that CrsRegistry handed out last: the one a map level is being
 * built on, which the level's ProjectedRaster then wraps.
 */
public final class ProjectionRegistry {

    private static final ProjectionRegistry INSTANCE = new ProjectionRegistry();

    private final ThreadLocal<Crs> current = new ThreadLocal<>();

    private ProjectionRegistry() {
    }

    public static ProjectionRegistry getInstance() {
        return INSTANCE;
    }

    void register(Crs crs) {
        current.set(crs);
    }

    /** The system handed out last on this thread, or null. */
    Crs getCurrent() {
        return current.get();
    }
}
