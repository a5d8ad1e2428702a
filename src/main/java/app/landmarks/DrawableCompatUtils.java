package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Drawable operations on the platform's own API: mirroring is auto-mirroring in right-to-left
 * layouts, and platform drawables need no wrapper.
 */
final class DrawableCompatUtils {

	private DrawableCompatUtils() {
	}

	static void setMirrored(Drawable drawable, boolean mirrored) {
		drawable.setAutoMirrored(mirrored);
	}

	static boolean isMirrored(Drawable drawable) {
		return drawable.isAutoMirrored();
	}

	static Drawable wrapDrawable(Drawable drawable) {
		return drawable;
	}
}
