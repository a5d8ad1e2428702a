package app.landmarks;

/**
 * Geodetic defaults.
 */
public final class Geodesy {

    private Geodesy() {
    }

    /** The unit, or the metre when it is null. */
    public static LinearUnit unitOrMetre(LinearUnit unit) {
        return unit != null ? unit : Units.METRE;
    }
}
