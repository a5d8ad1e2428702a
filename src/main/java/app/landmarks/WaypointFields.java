package app.landmarks;

/** The label fields that the waypoint dialog edits. */
public final class WaypointFields {

	public static final String[] DEFAULT = { "name", "desc" };

	private WaypointFields() {
	}
}
