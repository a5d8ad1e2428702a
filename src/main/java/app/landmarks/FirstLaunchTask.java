package app.landmarks;

/**
 * The maps' one-time step at their first start (MapsSubmenu keeps the flag that it has run). The
 * maps here start with their current names, so there is nothing to rename: it only notes the
 * first start in the log.
 */
final class FirstLaunchTask {

	private FirstLaunchTask() {
	}

	static void run() {
		Log.info(FirstLaunchTask.class, "maps started for the first time");
	}
}
