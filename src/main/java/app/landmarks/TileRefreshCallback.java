/*
 * Wraps a caller's listener for one tile request; on success it saves the tile key with the
 * request time and reloads the tile if it is cached.
 */
package app.landmarks;

class TileRefreshCallback implements LdksRequestListener {

    private final LdksRequestListener delegate;
    private final long tileTime;
    private final long now;
    private final int tileX;
    private final int tileY;

    final CacheRefresher refresher;

    TileRefreshCallback(CacheRefresher refresher, LdksRequestListener callback, long k, long now, int tx, int ty) {
        this.refresher = refresher;
        this.delegate = callback;
        this.tileTime = k;
        this.now = now;
        this.tileX = tx;
        this.tileY = ty;
    }

    @Override
    public void onStarted() {
        delegate.onStarted();
    }

    @Override
    public void onFinished(ServerSession session, boolean success) {
        if (success) {
            refresher.session.getStorage().saveRecord(new TileUpdateCommand(tileTime, now));
            refresher.updateCachedTile(new TileIndex(tileX, tileY));
        }
        // Forwarded after the store and cache updates, and on failure too, so the caller always
        // hears the outcome.
        delegate.onFinished(session, success);
    }
}
