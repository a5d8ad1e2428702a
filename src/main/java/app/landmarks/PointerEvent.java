package app.landmarks;

/**
 * A point of a touch on the map view, in view pixels.
 */
public class PointerEvent {

	public float x;
	public float y;

	public PointerEvent() {
	}

	public PointerEvent(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public PointerEvent(PointerEvent other) {
		set(other);
	}

	public void set(PointerEvent other) {
		x = other.x;
		y = other.y;
	}
}
