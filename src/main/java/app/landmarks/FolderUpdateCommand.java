/*
 * Records in the local updates table the time at which the private folder named by an access key
 * was updated. Type 0 and a null payload mean it yields SQL only and has nothing to serialize.
 */
package app.landmarks;

public class FolderUpdateCommand extends SyncCommand {

    protected final long fldId;

    protected final long ownerId;

    protected final long time;

    public FolderUpdateCommand(AccessKey key, long time) {
        super(0);
        fldId = key.getLowerBound();
        ownerId = key.getUpperBound();
        this.time = time;
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong(
                bindLong(
                        bindLong(
                                "INSERT OR REPLACE INTO ldks_updates_priv ( upd_fld_id, upd_fld_owner_id, upd_time ) VALUES ( %upd_fld_id%, %upd_fld_owner_id%, %upd_time% )",
                                "upd_fld_id", fldId), "upd_fld_owner_id", ownerId), "upd_time",
                time) };
    }

}
