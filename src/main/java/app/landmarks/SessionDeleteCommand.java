/*
 * Deletes the local session row with the given user id; type 0 and a null payload mean it yields
 * SQL only.
 */
package app.landmarks;

public class SessionDeleteCommand extends SyncCommand {

    protected final long sessionUid;

    public SessionDeleteCommand(long sessionUid) {
        super(0);
        this.sessionUid = sessionUid;
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong("DELETE FROM ldks_session WHERE sess_uid=%sess_uid%",
                "sess_uid", sessionUid) };
    }

}
