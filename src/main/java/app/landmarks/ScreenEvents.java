package app.landmarks;

/**
 * Events of the app's screen state. locationChanged carries a fix (MapLocation) and its source
 * name; locationLost the last fix, null if there was none; saveEvent the state being saved.
 */
public class ScreenEvents extends EventRegistry {

	public final EventKey locationChanged = new EventKey("locationChanged");
	public final EventKey locationLost = new EventKey("locationLost");
	/** A setting changed; the data holds its key. */
	public final EventKey changed = new EventKey("screenSettingChanged");
	/** The app's state is saved (AppState.save): the data holds its Attributes, to which each part puts its values. */
	public final EventKey saveEvent = new EventKey("saveEvent");

	@Override
	public void registerEvents() {
		register(new EventKey[] { locationChanged, locationLost, changed, saveEvent });
	}
}
