package app.landmarks;

/**
 * Targets made of places on the map.
 */
public final class LocationTargets {

	private LocationTargets() {
	}

	/** An unnamed target at the location. */
	public static MapTarget of(MapLocation location) {
		return new CacheEntry(location, new Label());
	}
}
