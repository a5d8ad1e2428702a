package app.landmarks;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * The icons of landmarks: a drawable, with another drawn over it when an overlay is given.
 */
public final class LandmarkIcons {

	private LandmarkIcons() {
	}

	/** overlayId 0: the icon alone. */
	public static Drawable get(int iconId, int overlayId) {
		final Drawable icon = ResourceDrawables.getDrawable(iconId);
		return overlayId == 0 ? icon : new LayerDrawable(new Drawable[] {icon, ResourceDrawables.getDrawable(overlayId)});
	}
}
