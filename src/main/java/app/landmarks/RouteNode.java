package app.landmarks;

/** The node of a route. */
public class RouteNode extends TreeNodes {

	private final Route route;

	public RouteNode(Route route) {
		super(false);
		this.route = route;
	}

	public Route route() {
		return route;
	}
}
