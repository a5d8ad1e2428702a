/*
 * Hands gravity resolution to the platform's Gravity class, whose layout-direction overloads
 * resolve START and END against the given direction instead of treating everything as left to
 * right.
 */
package app.landmarks;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * The platform's gravity with layout direction (Android 4.2 on).
 */
class GravityCompatImplApi17 implements GravityCompatImpl {

	@Override
	public int getAbsoluteGravity(int gravity, int layoutDirection) {
		return Gravity.getAbsoluteGravity(gravity, layoutDirection);
	}

	/**
	 * Unlike the base implementation, the layout direction reaches Gravity.apply itself.
	 */
	@Override
	public void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
		Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
	}
}
