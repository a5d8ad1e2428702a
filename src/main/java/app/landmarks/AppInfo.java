package app.landmarks;

/**
 * Facts about this build that the services are told.
 */
public final class AppInfo {
	/** The version of this build, as in the pom. */
	public static final String VERSION = "1.0";

	private AppInfo() {
	}

	public static String getVersion() {
		return VERSION;
	}
}
