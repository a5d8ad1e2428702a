package app.landmarks;

/**
 * A landmark that one proximity alert can be made from: a waypoint or an area.
 */
public interface ProximityLandmarkSource extends MapTarget, ProximityItemSource {
}
