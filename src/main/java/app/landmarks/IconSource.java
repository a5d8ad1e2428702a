package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * The icon of the offline mode ("Only use local storage").
 */
public final class IconSource {

	private IconSource() {
	}

	public static Drawable getDrawable() {
		return ResourceDrawables.getDrawable(DrawableIds.maps_infobox_offlinemode_16);
	}
}
