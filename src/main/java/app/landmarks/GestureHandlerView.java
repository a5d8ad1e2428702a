package app.landmarks;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Recognizes the two-finger gestures on the map and tells its SliderMode callbacks: a pinch
 * (the fingers' distance changes past the touch slop), a twist (their direction turns past
 * ROTATION_SLOP degrees; pinch and twist may run together) and a vertical drag of both fingers
 * the same way with their distance kept (pitch). Each kind is recognized only while enabled.
 */
public class GestureHandlerView {

	static final float ROTATION_SLOP = 10.0f;

	private final SliderMode callback;
	private final float slop;
	private final Gesture start = new Gesture();
	private final Gesture current = new Gesture();
	private boolean scaleEnabled, rotationEnabled, pitchEnabled;
	private boolean tracking, scaling, rotating, pitching;

	public GestureHandlerView(Context context, SliderMode callback) {
		this.callback = callback;
		this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setRotationEnabled(boolean enabled) {
		rotationEnabled = enabled;
	}

	public void setPitchEnabled(boolean enabled) {
		pitchEnabled = enabled;
	}

	/** True when the touch belongs to a two-finger gesture, which then goes no further. */
	public boolean onTouch(TouchPoint touch) {
		switch (touch.getAction()) {
		case 5: // another pointer down
			callback.onPointerAdded();
			if (touch.getPointerCount() == 2) {
				start.set(touch);
				tracking = true;
			}
			return true;
		case 2: // move
			if (!tracking || touch.getPointerCount() < 2) {
				return false;
			}
			current.set(touch);
			update();
			callback.onPointerMoved(touch.getPosition());
			return true;
		case 6: // a pointer up, others stay
			end();
			final int stays = touch.getActionIndex() == 0 ? 1 : 0;
			callback.onPointerMoved(new PointerEvent(touch.getX(stays), touch.getY(stays)));
			return true;
		case 1: // the last pointer up
		case 3: // cancel
			end();
			return false;
		default:
			return false;
		}
	}

	private void update() {
		final float spanChange = current.getSpan() - start.getSpan();
		float turn = current.getAngle() - start.getAngle();
		turn = turn > 180 ? turn - 360 : turn <= -180 ? turn + 360 : turn;
		final float drag = current.getFocusY() - start.getFocusY();
		if (!pitching) {
			if (!scaling && scaleEnabled && Math.abs(spanChange) > slop) {
				scaling = true;
				callback.onScaleBegin(current);
			}
			if (!rotating && rotationEnabled && Math.abs(turn) > ROTATION_SLOP) {
				rotating = true;
				callback.onRotateBegin(current);
			}
		}
		if (!scaling && !rotating && !pitching && pitchEnabled && Math.abs(drag) > slop
				&& Math.signum(current.y0 - start.y0) == Math.signum(current.y1 - start.y1)) {
			pitching = true;
			callback.onPitchBegin(current);
		}
		if (scaling) {
			callback.onScaleChanged(current, current.getSpan() / start.getSpan());
		}
		if (rotating) {
			callback.onRotateChanged(current, turn);
		}
		if (pitching) {
			callback.onPitchChanged(current, drag);
		}
	}

	private void end() {
		if (scaling) {
			final float factor = current.getSpan() / start.getSpan();
			callback.onScaleEnded(current, factor > 1 ? SliderMode.ZOOM_IN : factor < 1 ? SliderMode.ZOOM_OUT : SliderMode.NONE);
		}
		if (rotating) {
			callback.onRotateEnded(current);
		}
		if (pitching) {
			callback.onPitchEnded(current);
		}
		tracking = scaling = rotating = pitching = false;
	}
}
