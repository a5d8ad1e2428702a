package app.landmarks;

/**
 * The events of the activity that hosts the screen: resumed when it comes to the front, stopped
 * when it ends.
 */
public class HostEvents extends EventRegistry {

	public final EventKey stopped = new EventKey("onHostStopped");
	/** The activity comes to the front again (onResume). */
	public final EventKey resumed = new EventKey("onHostResumed");

	@Override
	public void registerEvents() {
		register(new EventKey[] { stopped, resumed });
	}
}
