package app.landmarks;

/**
 * Callback for opacity operation results.
 */
public interface OpacityResultCallback {
    /** Handles the result of an opacity operation */
    void onResult(BackgroundTask action);
}
