package app.landmarks;

/**
 * Defaults of the zoom options.
 */
public final class ZoomDefaults {

    /** Whether zoom stays locked to the map's levels (Canvas_Lock_Zoom) until set. */
    public static final boolean lockZoomDefault = false;

    private ZoomDefaults() {
    }
}
