package app.landmarks;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Gravity before layout directions: everything is left to right, START is LEFT and END is RIGHT.
 */
class GravityCompatImplBase implements GravityCompatImpl {

	@Override
	public int getAbsoluteGravity(int gravity, int layoutDirection) {
		return gravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
	}

	@Override
	public void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
		Gravity.apply(getAbsoluteGravity(gravity, layoutDirection), w, h, container, outRect);
	}
}
