package app.landmarks;

/**
 * Thresholds shared by the map code.
 */
public final class Defaults {

    private Defaults() {
    }

    /**
     * A ground distance in metres that a measured distance must pass. A map level's china-offset
     * counts only when the level's system gives China's centre a real, positive pixel size.
     */
    public static final double DISTANCE_THRESHOLD = 0.0;
}
