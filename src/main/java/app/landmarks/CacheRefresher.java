/*
 * Decides when cached folder and map-tile data is more than one day (86400 seconds) old and asks
 * the server to refresh it. Folder requests each get their own sender and a FolderRefreshCallback.
 * Tile requests go through one shared RequestQueue with a TileRefreshCallback, which later calls
 * updateCachedTile to swap the reloaded tile into the in-memory cache. Nothing is sent while the
 * session has no current access entry.
 */
package app.landmarks;

public class CacheRefresher {

    final OnlineSession session;
    /**
     * Event hub that FolderRefreshCallback uses to announce the start, finish and failure of
     * folder updates.
     */
    final SessionEvents folders;
    private final RequestQueue requestQueue;

    public CacheRefresher(OnlineSession session) {
        this.session = session;
        this.folders = session.getEvents();
        requestQueue = new RequestQueue(session);
    }

    public int pendingCount() {
        return requestQueue.pendingCount();
    }

    public void markFolderFresh(AccessKey folder) {
        // invalidation with zero:
        folder.setTag(0);
        session.getStorage().saveRecord(new FolderUpdateCommand(folder, 0));
        // and just do a regular update:
        refreshFolder(folder);
    }

    public void refreshFolder(AccessKey folder) {
        SyncEntry profile = session.getCurrentAccess();
        if (null != profile) {
            // Times are seconds since the epoch; e.g. a tag of 1000 and a current time of 90000
            // give 89000 seconds elapsed, over 86400, so the folder refreshes.
            long timestamp = System.currentTimeMillis() / 1000;
            long stored = folder.getTag();
            long elapsed = timestamp - stored;
            if (elapsed > 86400L) {
                Log.debug(this, "folder '" + folder.getLabel() + "' updated " + (elapsed / 60) + " min(s) ago, refreshing...");
                // Set before sending so repeated calls skip this folder while the request runs;
                // FolderRefreshCallback puts the old value back on failure.
                folder.setTag(timestamp);
                String command = null;
                // A lower bound of 2 selects command 13 with just the upper bound and the last
                // time; any other lower bound sends command 33 with both bounds.
                if (folder.getLowerBound() == 2) {
                    command = SyncCommand.formatLongs(13, new long[]{
                            folder.getUpperBound(), stored
                    });
                } else {
                    command = SyncCommand.formatLongs(33, new long[]{
                            folder.getLowerBound(), folder.getUpperBound(), stored
                    });
                }
                LdksRequestListener listener = new FolderRefreshCallback(this, folder, timestamp, stored);
                // This local named session shadows the field, which is why the surrounding calls
                // use this.session.
                RemoteSession session = new RemoteSession(this.session, command);
                LdksSimpleRequestSender sender = new LdksSimpleRequestSender(this.session, profile, session, listener);
                sender.start();
            }
        }
    }

    public void refreshWaypointsByArea(GeoBounds area, boolean force, LdksRequestListener callback) {
        SyncEntry profile = session.getCurrentAccess();
        if (null != profile) {
            TileIndex p1 = GeoTileList.toCell(area.west, area.south);
            TileIndex p2 = GeoTileList.toCell(area.east, area.north);
            int num_tx = p2.x - p1.x;
            int num_ty = p2.y - p1.y;
            // Corners are converted west/south to east/north, so a negative span means the bounds
            // are inverted and nothing is requested.
            if (num_tx < 0 || num_ty < 0) {
                Log.error(this, "refreshPublicWaypointsByArea", "invalid area, aborting");
                return;
            }
            for (int tx = p1.x; tx <= p2.x; ++tx) {
                for (int ty = p1.y; ty <= p2.y; ++ty) {
                    refreshTile(tx, ty, force, callback);
                }
            }
        }
    }

    public void refreshWaypoints(LatLon location, boolean force, LdksRequestListener callback) {
        SyncEntry profile = session.getCurrentAccess();
        if (null != profile) {
            Bounds bounds = GeoTileList.rectAround(location.getLon(), location.getLat());
            refreshTile(bounds.left, bounds.bottom, force, callback);
            refreshTile(bounds.left, bounds.top, force, callback);
            refreshTile(bounds.right, bounds.bottom, force, callback);
            refreshTile(bounds.right, bounds.top, force, callback);
        }
    }

    private void refreshTile(int tx, int ty, boolean force, LdksRequestListener callback) {
        SyncEntry profile = session.getCurrentAccess();
        if (null != profile) {
            long k = GeoTileList.cellKey(tx, ty);
            long now = System.currentTimeMillis() / 1000;
            long stored = session.getStorage().getValue(k);
            long elapsed = now - stored;
            if (force || elapsed > 86400L) {
                Log.debug(this, "tile (" + tx + "/" + ty + ") updated " + (elapsed / 60) + " min(s) ago, refreshing...");
                GeoBounds bounds = GeoTileList.boundsOf(tx, ty);
                // Command 54 carries the tile edges in south, east, north, west order, followed by
                // the last refresh time.
                String command = SyncCommand.formatStrings(54, new String[]{
                        LatLon.format(bounds.south),
                        LatLon.format(bounds.east),
                        LatLon.format(bounds.north),
                        LatLon.format(bounds.west),
                        Long.toString(stored)
                });
                LdksRequestListener listener = new TileRefreshCallback(this, callback, k, now, tx, ty);
                requestQueue.enqueueRequest(command, listener);
            }
        }
    }

    public void refreshTileFor(LatLon location) {
        TileIndex p = GeoTileList.toCell(location.getLon(), location.getLat());
        updateCachedTile(p);
    }

    // reloads the tile from storage only if it is currently cached
    void updateCachedTile(TileIndex p) {
        PublicWaypointCache mapCache = PublicWaypointCache.getInstance();
        // The remove-and-reload pair runs under the cache's own monitor, so code locking the same
        // instance never sees the tile missing between the two steps.
        synchronized (mapCache) {
            GeoTileList old_tile = mapCache.removeTile(p);
            if (null != old_tile) {
                GeoTileList new_tile = session.getStorage().loadTile(p.x, p.y);
                mapCache.addTile(new_tile);
            }
        }
    }
}
