package app.landmarks;

/**
 * Brings a changed SharedObject up to date (GlobalEvents.objectChanged); null is skipped.
 */
public final class ObjectUpdater {

	private ObjectUpdater() {
	}

	public static void update(SharedObject changed) {
		if (changed != null) {
			changed.update();
		}
	}
}
