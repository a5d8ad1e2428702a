package app.landmarks;

/**
 * Something with a place on the map (a waypoint, an area, an alert) that can be shown or aimed at.
 */
public interface MapTarget {

	MapLocation getLocation();

	/** The position, with its altitude and time when known. */
	GeoFix position();

	/** The named fields (name, comment, desc, url, ...), or null. */
	BackupMetadata metadata();

	/** The target's name, or fallback when it has none. */
	String nameOr(String fallback);

	default boolean hasName() {
		return nameOr(null) != null;
	}

	/** The app that the target names to be opened in; null: any map app. */
	default String getExternalApp() {
		return null;
	}
}
