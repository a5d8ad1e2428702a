package app.landmarks;

/**
 * Implemented by the landmarks explorer types: items that can be chosen for the map.
 */
public interface LandmarksMarker extends LdksTarget
{}
