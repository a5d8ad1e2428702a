package app.landmarks;

/**
 * Two fingers on the map: where each is, in view pixels. The recognizer keeps one for the start of
 * a gesture and one for now.
 */
public class Gesture {

	public float x0, y0, x1, y1;

	void set(TouchPoint touch) {
		x0 = touch.getX(0);
		y0 = touch.getY(0);
		x1 = touch.getX(1);
		y1 = touch.getY(1);
	}

	/** The distance between the fingers. */
	public float getSpan() {
		return (float) Math.hypot(x1 - x0, y1 - y0);
	}

	/** The direction from the first finger to the second, in degrees, clockwise on screen. */
	public float getAngle() {
		return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
	}

	public float getFocusY() {
		return (y0 + y1) / 2;
	}
}
