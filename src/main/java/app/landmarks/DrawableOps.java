package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Drawable preparation on the platform's own API.
 */
final class DrawableOps {

	private DrawableOps() {
	}

	/** Makes the drawable's state its own, so changes to it don't reach other users of the same resource. */
	static void prepareDrawable(Drawable drawable) {
		drawable.mutate();
	}

	static Drawable wrapDrawable(Drawable drawable) {
		return drawable;
	}
}
