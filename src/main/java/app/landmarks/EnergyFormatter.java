package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * The icon shown beside calories: the activity's; none without an activity.
 */
public final class EnergyFormatter {

	private EnergyFormatter() {
	}

	public static Drawable getActivityIcon(ActivityInfo activity) {
		return activity != null ? activity.getIcon() : null;
	}
}
