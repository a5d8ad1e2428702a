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

    /**
     * Map scales (DrawEvent.getScale: 2 to the power of the zoom) from which cell grids draw their
     * cells' reference texts, their lines and labels, and clip a skewed cell to its bounding box.
     */
    public static final double SCALE_CELL_TEXT = 16;
    public static final double SCALE_CELL_LABELS = 512;
    public static final double SCALE_RECT_CLIP = 4096;

    /** The highest zoom level of the web maps. */
    public static final int MAX_WEB_ZOOM = 21;

    /**
     * The web map zoom level (0 to MAX_WEB_ZOOM) for the map's zoom at the point; fallback when the
     * map has no zoom there (NaN or negative).
     */
    public static int computeZoom(double zoom, GeoFix point, int fallback) {
        return Double.isNaN(zoom) || zoom < 0 ? fallback : (int) Math.min(MAX_WEB_ZOOM, Math.round(zoom));
    }
}
