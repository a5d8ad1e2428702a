package app.landmarks;

/**
 * The entries of a waypoint's cell: edit its details, move it, delete it.
 */
public final class WaypointMenuItem {

	public static final int EDIT = 1;
	public static final int MOVE = 2;
	public static final int DELETE = 3;

	private WaypointMenuItem() {
	}
}
