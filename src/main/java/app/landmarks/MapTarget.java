package app.landmarks;

/**
 * Something with a place on the map (a waypoint, an area, an alert) that can be shown or aimed at.
 */
public interface MapTarget {

	MapLocation getLocation();
}
