package app.landmarks;

/**
 * Marker for the groups that the explorer lists as a source of items.
 */
public interface NodeSource {
}
