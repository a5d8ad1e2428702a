package app.landmarks;

/**
 * The topics of the app's help that pages open.
 */
public final class HelpTopics {

	private HelpTopics() {
	}

	public static String getBackupsTopic() {
		return "backups";
	}

	public static String getStatisticsTopic() {
		return "statistics";
	}

	public static String getMapsTopic() {
		return "maps";
	}
}
