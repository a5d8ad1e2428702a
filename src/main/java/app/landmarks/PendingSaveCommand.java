/*
 * Stores one pending item's id, user id and action in the local pendings table; type 0 and a null
 * payload keep it local-only.
 */
package app.landmarks;

public class PendingSaveCommand extends SyncCommand {

    protected final long pendingId;

    protected final long userId;

    protected final String action;

    public PendingSaveCommand(Pending p) {
        super(0);
        pendingId = p.getId();
        userId = p.getUserId();
        action = p.getAction();
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        // Plain INSERT is used here rather than INSERT OR REPLACE; a null action is bound as ''.
        return new String[] { bindQuoted(
                bindLong(
                        bindLong(
                                "INSERT INTO ldks_pendings ( pdg_id, pdg_user_id, pdg_action ) VALUES ( %pdg_id%, %pdg_user_id%, %pdg_action% )",
                                "pdg_id", pendingId), "pdg_user_id", userId), "pdg_action", action) };
    }

}
