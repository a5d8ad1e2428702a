/*
 * Deletes one private folder row keyed by id and owner (type 22). It is built from a token stream
 * or from an access key whose lower bound is the id and whose upper bound is the owner.
 */
package app.landmarks;

public class FolderDeleteCommand extends SyncCommand {

    protected final long id;

    protected final long ownerId;

    public FolderDeleteCommand(TokenReader r) {
        super(22);
        id = r.nextLong();
        ownerId = r.nextLong();
    }

    public FolderDeleteCommand(AccessKey key) {
        super(22);
        id = key.getLowerBound();
        ownerId = key.getUpperBound();
    }

    @Override
    public String payload() {
        // Gives "22|id|ownerId" for serialize.
        return joinLongs(id, ownerId);
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong(
                bindLong(
                        "DELETE FROM ldks_folders_priv WHERE ( fld_id=%fld_id% AND fld_owner_id=%fld_owner_id% )",
                        "fld_id", id), "fld_owner_id", ownerId) };
    }

}
