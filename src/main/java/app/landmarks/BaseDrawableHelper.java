package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Prepares and wraps drawables before they are tinted or drawn.
 */
abstract class BaseDrawableHelper {

	public abstract void prepare(Drawable drawable);

	public abstract Drawable wrap(Drawable drawable);
}
