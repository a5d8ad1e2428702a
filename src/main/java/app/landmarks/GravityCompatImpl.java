package app.landmarks;

import android.graphics.Rect;

/**
 * Gravity with layout direction: relative gravities (START, END) resolved to LEFT and RIGHT.
 */
interface GravityCompatImpl {

	int getAbsoluteGravity(int gravity, int layoutDirection);

	void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection);
}
