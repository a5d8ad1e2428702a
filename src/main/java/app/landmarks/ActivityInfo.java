package app.landmarks;

import android.graphics.drawable.Drawable;

/** A kind of activity (ActivityRegistry) with its icon; a track's is its "activity" field. */
public class ActivityInfo {

	/** Usual speeds (m/s) of the activities that tracks commonly name, by a word of the name. */
	private static final String[] WORDS = { "walk", "hik", "run", "bik", "cycl", "ski", "driv", "car" };
	private static final double[] SPEEDS = { 1.4, 1.1, 2.8, 4.5, 4.5, 3.0, 13.9, 13.9 };

	private final String name;

	public ActivityInfo(BackupMetadata fields) {
		final java.util.List<String> names = fields.values("activity");
		this.name = names.isEmpty() ? null : names.get(0);
	}

	public String getName() {
		return name;
	}

	/** The usual speed of the activity in m/s; 0 when it is not known. */
	public double getSpeed() {
		final String lower = name != null ? name.toLowerCase(java.util.Locale.ROOT) : "";
		for (int i = 0; i < WORDS.length; i++) {
			if (lower.contains(WORDS[i])) return SPEEDS[i];
		}
		return 0;
	}

	/** The time that the length takes at the speed. */
	public String formatDuration(double lengthInM, double speed) {
		return AppSettings.formats.time().formatDuration(Math.round(lengthInM / speed * 1000.0));
	}

	public Drawable getIcon() {
		return ResourceDrawables.getDrawable(DrawableIds.app_action_activity_24);
	}
}
