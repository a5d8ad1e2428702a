package app.landmarks;

/**
 * The events of the activity that hosts the screen: stopped when it ends.
 */
public class HostEvents extends EventRegistry {

	public final EventKey stopped = new EventKey("onHostStopped");

	@Override
	public void registerEvents() {
		register(new EventKey[] { stopped });
	}
}
