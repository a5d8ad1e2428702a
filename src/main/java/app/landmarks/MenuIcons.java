package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Icons of menu entries.
 */
public final class MenuIcons {

	private MenuIcons() {
	}

	/** The storage coverage: tiles kept on the device. */
	public static Drawable getCoverageIcon() {
		return ResourceDrawables.getDrawable(DrawableIds.app_action_cloud_check_24);
	}
}
