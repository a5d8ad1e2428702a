package app.landmarks;

/**
 * Told of the new position of a SliderView.
 */
public interface SliderListener {
    void onProgressChanged_UIT(SliderView slider, int progress, boolean fromUser);
}
