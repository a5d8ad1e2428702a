package app.landmarks;

/**
 * Events of the activity. readyEvents is bound once the start has finished, before the launch
 * intent is dispatched.
 */
public class ActivityEvents {

	/** The app is started and its screen is up. */
	public final EventKey ready = new EventKey("ready");

	/** A permission request ended: the request code, the permissions and their grant results. */
	public final EventKey permissionsResult = new EventKey("permissionsResult");

	public final EventRegistry readyEvents = new EventRegistry() {
		@Override
		public void registerEvents() {
			register(new EventKey[] { ready });
		}
	};
}
