package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * The icons of placemarks: a waypoint's "icon" field names one of ICONS; paths and areas show
 * their kind's.
 */
public final class PlacemarkIcons {

	static final String[] NAMES = { "waypoint", "landmark", "bookmark", "alert" };
	static final int[] ICONS = { DrawableIds.landmarks_explorer_cell_waypoint_36, DrawableIds.app_action_landmark_24,
			DrawableIds.app_action_bookmark_24, DrawableIds.app_action_alert_24 };

	private PlacemarkIcons() {
	}

	/** The placemark's icon in the display mode. */
	public static Drawable getIcon(Placemark placemark, int mode) {
		final Feature feature = placemark.getFeature();
		if (feature instanceof Path) return ResourceDrawables.getDrawable(DrawableIds.app_action_tracker_24);
		final String name = feature.getAttributes() != null ? feature.getAttributes().getValue("icon") : null;
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) return ResourceDrawables.getDrawable(ICONS[i]);
		}
		return ResourceDrawables.getDrawable(ICONS[0]);
	}
}
