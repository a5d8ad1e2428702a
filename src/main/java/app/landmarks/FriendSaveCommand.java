/*
 * Inserts or replaces one friend row (type 11). It is built either from a token stream with user,
 * friend and four texts, or from the two ids alone with every text empty.
 */
package app.landmarks;

public class FriendSaveCommand extends SyncCommand {

    protected final long userId;

    protected final long friendId;

    protected final String comment;

    protected final String desc;

    protected final String country;

    protected final String icon;

    public FriendSaveCommand(TokenReader r) {
        super(11);
        this.userId = r.nextLong();
        this.friendId = r.nextLong();
        this.comment = r.nextString();
        this.desc = r.nextString();
        this.country = r.nextString();
        this.icon = r.nextString();
    }

    public FriendSaveCommand(long userId, long friendId) {
        super(11);
        this.userId = userId;
        this.friendId = friendId;
        this.comment = "";
        this.desc = "";
        this.country = "";
        this.icon = "";
    }

    @Override
    public String payload() {
        // Only the friend id is serialized, as "11|friendId".
        return joinLongs(friendId);
    }

    @Override
    public String[] statements() {
        // comment, desc and icon are always quoted, but country goes through bindString: a numeric
        // country is written bare, "NULL" becomes SQL NULL, and an empty country, as from the
        // two-id constructor, becomes ''.
        return new String[] { bindQuoted(
                bindString(
                        bindQuoted(
                                bindQuoted(
                                        bindLong(
                                                bindLong(
                                                        "INSERT OR REPLACE INTO ldks_friends_priv ( frd_user_id, frd_friend_id, frd_comment, frd_desc, frd_country, frd_icon ) VALUES ( %frd_user_id%, %frd_friend_id%, %frd_comment%, %frd_desc%, %frd_country%, %frd_icon% )",
                                                        "frd_user_id", userId), "frd_friend_id",
                                                friendId), "frd_comment", comment), "frd_desc",
                                desc), "frd_country", country), "frd_icon", icon) };
    }

}
