/*
 * A non-folder tree node holding one cache entry; TreeNodes.of and WaypointFolderNode create it.
 */
package app.landmarks;

/** The node of one waypoint. */
public class WaypointNode extends TreeNodes {

	private final CacheEntry waypoint;

	public WaypointNode(CacheEntry waypoint) {
		super(false);
		this.waypoint = waypoint;
	}

	public CacheEntry waypoint() {
		return waypoint;
	}
}
