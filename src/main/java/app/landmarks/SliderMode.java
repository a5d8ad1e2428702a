package app.landmarks;

/**
 * Where a zoom gesture ends (NONE, ZOOM_IN, ZOOM_OUT: the zoom controller snaps to the nearest, the
 * next larger or the next smaller level), and the callbacks of the two-finger recognizer.
 */
public interface SliderMode {

	int NONE = 0;
	int ZOOM_IN = 1;
	int ZOOM_OUT = 2;

	void onScaleBegin(Gesture gesture);

	/** factor is the fingers' distance over their distance when the pinch began. */
	void onScaleChanged(Gesture gesture, float factor);

	/** mode is ZOOM_IN or ZOOM_OUT after a pinch that spread or closed the fingers, else NONE. */
	void onScaleEnded(Gesture gesture, Integer mode);

	void onRotateBegin(Gesture gesture);

	/** degrees turned since the twist began, clockwise positive. */
	void onRotateChanged(Gesture gesture, float degrees);

	void onRotateEnded(Gesture gesture);

	void onPitchBegin(Gesture gesture);

	/** pixels the fingers moved down since the drag began. */
	void onPitchChanged(Gesture gesture, float pitch);

	void onPitchEnded(Gesture gesture);

	/** The pointer that stays after the others went up, or moved while several are down. */
	void onPointerMoved(PointerEvent pointer);

	void onPointerAdded();
}
