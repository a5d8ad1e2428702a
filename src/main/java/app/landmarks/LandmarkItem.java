package app.landmarks;

/**
 * One landmark of a group (a waypoint, an alert), as opposed to a group of them.
 */
public interface LandmarkItem {
}
