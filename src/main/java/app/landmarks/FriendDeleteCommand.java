/*
 * Deletes one user-and-friend pair from the local friends table (type 12).
 */
package app.landmarks;

public class FriendDeleteCommand extends SyncCommand {

    protected final long userId;

    protected final long friendId;

    public FriendDeleteCommand(long userId, long friendId) {
        super(12);
        this.userId = userId;
        this.friendId = friendId;
    }

    @Override
    public String payload() {
        // Only the friend id is serialized, as "12|friendId"; the user id is used only in the
        // local statement.
        return joinLongs(friendId);
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong(
                bindLong(
                        "DELETE FROM ldks_friends_priv WHERE ( frd_user_id=%frd_user_id% AND frd_friend_id=%frd_friend_id% )",
                        "frd_user_id", userId), "frd_friend_id", friendId) };
    }

}
