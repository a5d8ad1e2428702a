package app.landmarks;

/**
 * The kinds of activity that tracks name. The app defines none of its own: an activity is known
 * by the name a track carries.
 */
public class ActivityRegistry {

	public static String labelOf(String code) {
		return code;
	}

	/** The kind of the name, or null when none is defined for it. */
	public static ActivityInfo infoFor(String code) {
		return null;
	}
}
