/*
 * A client's handle on the shared LocationProvider. It holds this client's settings, filters the
 * fixes the manager dispatches through them, and forwards accepted fixes to its FixListener. Every
 * setSettings makes the manager merge all requests' settings again, and cancel removes the handle.
 */
package app.landmarks;

public class LocationRequest {

    private LocationSettings settings = null;
    private final LocationProvider provider;
    private final LocationRequestManager manager;
    private final FixListener listener;

    LocationRequest(LocationRequestManager manager, LocationProvider provider, FixListener listener) {
        this.manager = manager;
        this.provider = provider;
        this.listener = listener;
    }

    public void cancel() {
        manager.release(this);
    }

    /**
     * Forgets only the last accepted fix and its time; the settings and registration stay.
     */
    public void stop() {
        if (settings != null) {
            settings.resetFix();
        }
    }

    /** The shared provider's fix and source signals. */
    public LocationStates getStates() {
        return provider.getStates();
    }

    public LocationSettings getSettings() {
        return settings;
    }

    public void setSettings(LocationSettings inSettings) {
        settings = inSettings;
        manager.recompute();
    }

    /**
     * Sets minTime to ceil(speed / 280) clamped to 1 to 60. For example, speed 600 gives 3, speed
     * 0 gives 1 and speed 20 000 gives 60. The passed settings are changed in place and
     * reinstalled only when minTime changed or forceChange is set.
     */
    public void adjustMinTime(LocationSettings settings, double speed, boolean forceChange) {
        int oldSecs = settings.minTime;

        settings.minTime = MathUtil.clamp((int) Math.ceil(speed / 280), 1, 60);

        if (forceChange || oldSecs != settings.minTime) {
            setSettings(settings);
        }
    }

    void onFix(String source, MapLocation fix) {
        // Fixes that arrive before any setSettings are dropped.
        if (settings != null && settings.shouldAccept(fix)) {
            listener.onFix(source, fix);
        }
    }
}
