package app.landmarks;

/** The node of a point collection; its children are its waypoints' nodes. */
public class WaypointFolderNode extends TreeNodes {

	private final Route points;

	public WaypointFolderNode(Route points) {
		super(false);
		this.points = points;
		for (CacheEntry point : points.entries()) {
			children().add(new WaypointNode(point));
		}
	}

	public Route route() {
		return points;
	}
}
