/*
 * Records a time for one tile in the local tile update table using INSERT OR REPLACE; type 0 and a
 * null payload keep it local-only.
 */
package app.landmarks;

public class TileUpdateCommand extends SyncCommand {

    protected final long tileId;

    protected final long tileTime;

    public TileUpdateCommand(long tileId, long tileTime) {
        super(0);
        this.tileId = tileId;
        this.tileTime = tileTime;
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        return new String[] { bindLong(
                bindLong(
                        "INSERT OR REPLACE INTO ldks_tiles_update ( tle_id, tle_time ) VALUES ( %tle_id%, %tle_time% )",
                        "tle_id", tileId), "tle_time", tileTime) };
    }

}
