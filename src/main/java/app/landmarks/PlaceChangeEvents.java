package app.landmarks;

/**
 * Events of a place manager: placeChanged is fired with the place that is now shown.
 */
public class PlaceChangeEvents extends EventRegistry {

	public final EventKey placeChanged = new EventKey("placeChanged");

	@Override
	public void registerEvents() {
		register(new EventKey[] {placeChanged});
	}
}
