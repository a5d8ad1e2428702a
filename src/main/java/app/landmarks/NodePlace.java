package app.landmarks;

/**
 * A place that shows one item of the landmarks (a waypoint).
 */
public abstract class NodePlace extends DataPlace {

	protected NodePlace(CacheEntry node) {
		super(node);
	}
}
