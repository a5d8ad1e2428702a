package app.landmarks;

import android.graphics.drawable.Drawable;

/** A kind of activity (ActivityRegistry) with its icon. */
public class ActivityInfo {

	public Drawable getIcon() {
		return ResourceDrawables.getDrawable(DrawableIds.app_action_activity_24);
	}
}
