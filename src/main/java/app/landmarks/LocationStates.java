package app.landmarks;

/**
 * The location provider's signals, each with the source title (or its description with the
 * satellites) as argument. clear drops their listeners.
 */
public class LocationStates extends EventRegistry {

	public final EventKey sourceAvailable = new EventKey("sourceAvailable");
	public final EventKey sourceDisabled = new EventKey("sourceDisabled");
	public final EventKey fixAcquired = new EventKey("fixAcquired");
	public final EventKey fixLost = new EventKey("fixLost");
	public final EventKey satellitesChanged = new EventKey("satellitesChanged");

	public LocationStates() {
		register(new EventKey[] { sourceAvailable, sourceDisabled, fixAcquired, fixLost, satellitesChanged });
	}
}
