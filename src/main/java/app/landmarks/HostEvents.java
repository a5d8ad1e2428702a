package app.landmarks;

/**
 * The events of the activity that hosts the screen: resumed when it comes to the front, stopped
 * when it ends.
 */
public class HostEvents extends EventRegistry {

	public final EventKey stopped = new EventKey("onHostStopped");
	/** The activity comes to the front again (onResume). */
	public final EventKey resumed = new EventKey("onHostResumed");
	/**
	 * An activity started for a result ended: request code, result code and the Intent it gave (or
	 * null); dispatched, the listener whose request it was takes it (handleEvent).
	 */
	public final EventKey activityResult = new EventKey("onHostActivityResult");

	@Override
	public void registerEvents() {
		register(new EventKey[] { stopped, resumed, activityResult });
	}
}
