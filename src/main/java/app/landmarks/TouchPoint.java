package app.landmarks;

import android.view.MotionEvent;

/**
 * A touch or scroll on the map view, as the gesture handlers read it. The action is the masked
 * MotionEvent action (0 down, 1 up, 2 move, 3 cancel, 5/6 another pointer down/up, 8 scroll).
 */
public class TouchPoint {

	private final MotionEvent event;

	public TouchPoint(MotionEvent event) {
		this.event = event;
	}

	public int getAction() {
		return event.getActionMasked();
	}

	/** The pointer that went down or up, for actions 5 and 6. */
	public int getActionIndex() {
		return event.getActionIndex();
	}

	public int getPointerCount() {
		return event.getPointerCount();
	}

	public float getX() {
		return event.getX();
	}

	public float getY() {
		return event.getY();
	}

	public float getX(int pointer) {
		return event.getX(pointer);
	}

	public float getY(int pointer) {
		return event.getY(pointer);
	}

	/** The first pointer's position. */
	public PointerEvent getPosition() {
		return new PointerEvent(event.getX(), event.getY());
	}

	public float getAxisValue(int axis) {
		return event.getAxisValue(axis);
	}
}
