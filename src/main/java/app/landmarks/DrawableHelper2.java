/*
 * Passes drawable preparation and wrapping straight to DrawableOps, adding no logic.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

class DrawableHelper2 extends BaseDrawableHelper {
	@Override
	public void prepare(Drawable drawable) {
		DrawableOps.prepareDrawable(drawable);
	}

	@Override
	public Drawable wrap(Drawable drawable) {
		return DrawableOps.wrapDrawable(drawable);
	}
}
