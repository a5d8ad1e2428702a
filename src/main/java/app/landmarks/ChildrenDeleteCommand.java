/*
 * Reads a parent id and parent owner id (type 23) and builds two statements that delete the
 * private waypoints and private folders under that parent; it has no payload.
 */
package app.landmarks;

public class ChildrenDeleteCommand extends SyncCommand {

    protected final long parentId;

    protected final long parentOwnerId;

    public ChildrenDeleteCommand(TokenReader r) {
        super(23);
        parentId = r.nextLong();
        parentOwnerId = r.nextLong();
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        // Both statements match only rows whose own parent columns equal this pair, so rows
        // further down the tree are left for other commands.
        return new String[] {
                bindLong(
                        bindLong(
                                "DELETE FROM ldks_waypoints_priv WHERE ( wpt_parent_id=%wpt_parent_id% AND wpt_parent_owner_id=%wpt_parent_owner_id% )",
                                "wpt_parent_id", parentId), "wpt_parent_owner_id", parentOwnerId),
                bindLong(
                        bindLong(
                                "DELETE FROM ldks_folders_priv WHERE ( fld_parent_id=%fld_parent_id% AND fld_parent_owner_id=%fld_parent_owner_id% )",
                                "fld_parent_id", parentId), "fld_parent_owner_id", parentOwnerId) };
    }

}
