/*
 * Reads a user id (type 14) and deletes every friend row of that user from the local table; it has
 * no payload.
 */
package app.landmarks;

public class FriendClearCommand extends SyncCommand {

    protected final long userId;

    public FriendClearCommand(TokenReader r) {
        super(14);
        userId = r.nextLong();
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong("DELETE FROM ldks_friends_priv WHERE ( frd_user_id=%frd_user_id% )",
                "frd_user_id", userId) };
    }

}
