package app.landmarks;

/**
 * What proximity alerts can be made from: a landmark (ProximityLandmarkSource) or a group or
 * selection of them (ProximityGroupSource).
 */
public interface ProximityItemSource {
}
