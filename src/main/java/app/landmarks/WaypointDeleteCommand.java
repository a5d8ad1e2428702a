/*
 * Deletes one private waypoint row by id and owner (type 32). It is built from a token stream or
 * from a node's range start and end, and its payload reads "32|id|ownerId".
 */
package app.landmarks;

public class WaypointDeleteCommand extends SyncCommand {

	protected final long id;

	protected final long ownerId;

	public WaypointDeleteCommand(TokenReader r) {
		super(32);
		id = r.nextLong();
		ownerId = r.nextLong();
	}

	public WaypointDeleteCommand(AccessNode node) {
		super(32);
		id = node.getRangeStart();
		ownerId = node.getRangeEnd();
	}

	@Override
	public String payload() {
		return joinLongs(id, ownerId);
	}

	@Override
	public String[] statements() {
		return new String[] { bindLong(
				bindLong(
						"DELETE FROM ldks_waypoints_priv WHERE ( wpt_id=%wpt_id% AND wpt_owner_id=%wpt_owner_id% )",
						"wpt_id", id), "wpt_owner_id", ownerId) };
	}

}
