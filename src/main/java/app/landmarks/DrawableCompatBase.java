package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Drawable operations whose form depends on the platform level.
 */
abstract class DrawableCompatBase {

	public abstract void setMirrored(Drawable drawable, boolean mirrored);

	public abstract boolean isMirrored(Drawable drawable);

	public abstract Drawable wrapDrawable(Drawable drawable);
}
