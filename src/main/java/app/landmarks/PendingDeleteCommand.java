/*
 * Removes one row from the local pendings table by the pending item's id; type 0 with a null
 * payload makes it a local-only statement.
 */
package app.landmarks;

public class PendingDeleteCommand extends SyncCommand {

    protected final long pendingId;

    public PendingDeleteCommand(Pending p) {
        super(0);
        pendingId = p.getId();
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong("DELETE FROM ldks_pendings WHERE pdg_id=%pdg_id%", "pdg_id",
                pendingId) };
    }

}
