package app.landmarks;

/**
 * Marker for the objects that hand out tree nodes (item groups, the explorer's controller).
 */
public interface NodeProvider {
}
