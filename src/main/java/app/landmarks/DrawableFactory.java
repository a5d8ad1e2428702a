package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Drawables made from the app's resources.
 */
public final class DrawableFactory {

	private DrawableFactory() {
	}

	/** The drawable of a resource, tinted with color. */
	public static Drawable withTint(int drawableId, int color) {
		return tint(AppResources.getAppContext().getDrawable(drawableId), color);
	}

	/** A tinted copy; the drawable's other users keep their look. */
	public static Drawable tint(Drawable drawable, int color) {
		final Drawable tinted = drawable.mutate();
		tinted.setTint(color);
		return tinted;
	}
}
