package app.landmarks;

/**
 * A landmark shown on the map (a waypoint, a track, an area): where it is, its named fields and
 * what holds it.
 */
public interface Feature {

	/** Its position (a path's first point); null when it has none. */
	GeoFix getLocation();

	/** Its named fields (name, desc, icon, ...), or null. */
	BackupMetadata getAttributes();

	default boolean hasAttributes() {
		return getAttributes() != null && !getAttributes().isEmpty();
	}

	/** The feature that holds it (a track holding a waypoint), or null. */
	default Object getContainer() {
		return null;
	}
}
