/*
 * Stores a session in the local table from a SyncEntry. Its id becomes the user id, its owner id
 * the session id, its name the email and its desc the email-verified value; there is no payload.
 */
package app.landmarks;

public class SessionSaveCommand extends SyncCommand {

    protected final long uid;

    protected final long sid;

    protected final String email;

    protected final String emailVerified;

    public SessionSaveCommand(SyncEntry entry) {
        super(0);
        uid = entry.getId();
        sid = entry.getOwnerId();
        email = entry.getName();
        emailVerified = entry.getDesc();
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        // sess_expire is always written as 0; both email fields are quoted, and a null one is
        // stored as ''.
        return new String[] { bindQuoted(
                bindQuoted(
                        bindLong(
                                bindLong(
                                        bindLong(
                                                "INSERT OR REPLACE INTO ldks_session ( sess_uid, sess_sid, sess_expire, sess_email, sess_email_verified ) VALUES ( %sess_uid%, %sess_sid%, %sess_expire%, %sess_email%, %sess_email_verified% )",
                                                "sess_uid", uid), "sess_sid", sid), "sess_expire",
                                0), "sess_email", email), "sess_email_verified", emailVerified) };
    }

}
