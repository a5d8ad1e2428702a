package app.landmarks;

/**
 * Empty marker implemented by the landmarks explorer types.
 */
public interface LandmarksMarker
{}
