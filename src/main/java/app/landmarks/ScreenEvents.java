package app.landmarks;

/**
 * Events of the app's screen state. locationChanged carries a fix (MapLocation) and its source
 * name; locationLost the last fix, null if there was none.
 */
public class ScreenEvents extends EventRegistry {

	public final EventKey locationChanged = new EventKey("locationChanged");
	public final EventKey locationLost = new EventKey("locationLost");
	/** A setting changed; the data holds its key. */
	public final EventKey changed = new EventKey("screenSettingChanged");

	@Override
	public void registerEvents() {
		register(new EventKey[] { locationChanged, locationLost, changed });
	}
}
