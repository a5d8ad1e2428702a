package app.landmarks;

/**
 * Events of the landmarks core (FeatureSet.getEvents): displayResultEvent carries a ParseResult,
 * a place found by a search, for the map to show.
 */
public class CoreEvents extends EventRegistry {

	public final EventKey displayResultEvent = new EventKey("onDisplayResult");

	@Override
	public void registerEvents() {
		register(new EventKey[] { displayResultEvent });
	}
}
