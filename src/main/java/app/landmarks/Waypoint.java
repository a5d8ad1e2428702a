package app.landmarks;

/**
 * A feature at one position (a waypoint, a point of a track).
 */
public interface Waypoint extends Feature {
}
