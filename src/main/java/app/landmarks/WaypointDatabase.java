/*
 * Persists waypoints through one WaypointDatabase2 opened on a file named from a base folder and a
 * numeric kind, and forwards nearly every call straight to that store under a different name.
 * loadTile is the exception: it creates an empty tile for a lat/lon pair, lets the store fill it,
 * and puts it in the shared tile cache before returning it. close closes the store.
 */
package app.landmarks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class WaypointDatabase implements Lifecycle {

    private WaypointDatabase2 store;

    /**
     * A persistent storage of waypoints
     */
    public WaypointDatabase(String base, long crypt) throws FileNotFoundException  {

        File file = new File(base);
        //ensure the folder exists
        file.mkdirs();
        this.store = new WaypointDatabase2(dbFileName(base, crypt));
    }


    @Override
    public void close() {
        store.close();
    }

    public static String dbFileName(String args, long kind) {
        // The base is joined without a separator, so it needs a trailing one to put the file
        // inside the folder: base "data/" with kind 7 gives "data/LDKS2-7.DB", while "data" gives
        // "dataLDKS2-7.DB".
        return new StringBuilder(String.valueOf(args)).append("LDKS2-").append(Long.toString(kind)).append(".DB").toString();
    }

    public SyncEntry getRecord(long foldId) {
        return store.getSession(foldId);
    }

    public long indexOf(AccessKey key) {
        return store.getUpdateTime(key);
    }

    public long getValue(long index) {
        return store.getTileUpdateTime(index);
    }

    public void putPair(long index, long value) {
        store.refreshWaypoints(index, value);
    }

    public AccessNode getRange(long token1, long token2) {
        return store.getWaypoint(token1, token2);
    }

    public AccessRegion getByKey(AccessKey key) {
        return store.getFolderWaypoints(key);
    }

    public GeoTileList loadTile(int lat, int lon) {
        GeoTileList tile = new GeoTileList(lat, lon);

        Log.debug(this, "readWaypointsPubByTile", "reading tile " + lat + "/" + lon);

        // The store fills the tile before it is cached, so the cache holds the same, already
        // loaded object that is returned.
        store.loadTileWaypoints(tile);

        //store in the tile cache
        TileCacheAccess.storeTile(tile);

        return tile;
    }

    public RootAccessGroup getBlock(long hashCode) {
        return store.getWaypointsByAttrOwner(hashCode);
    }

    public void saveWaypoint(ElectionNode wp) {
        store.refreshWaypoint(wp);
    }

    public ArrayList findWaypoints(String term, int limit) {
        return store.searchWaypoints(term, limit);
    }

    public ArrayList listByKey(AccessKey key) {
        return store.getSubFolders(key);
    }

    public LocalAccess getSpan(long index, long length) {
        return store.getFolder(index, length);
    }

    public ArrayList listByTile(long tileKey) {

        return store.getFriends(tileKey);
    }

    public void saveList(long min, ArrayList updateList) {
         store.loadPendings(min, updateList);
    }

    public void saveAll(ArrayList referenceInstance) {
        store.saveAll(referenceInstance);
    }

    public void saveRecord(SyncCommand baseInstance) {
        store.save(baseInstance);
    }
}
