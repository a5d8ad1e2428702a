/*
 * Reports the progress of a folder refresh begun by CacheRefresher.refreshFolder, and on success
 * stores the folder's bounds and its new refresh time.
 */
package app.landmarks;

class FolderRefreshCallback implements LdksRequestListener {

    private final AccessKey folder;
    private final long startTime;
    private final long oldTime;

    final CacheRefresher refresher;

    FolderRefreshCallback(CacheRefresher refresher, AccessKey folder, long start, long stored) {
        this.refresher = refresher;
        this.folder = folder;
        this.startTime = start;
        this.oldTime = stored;
    }

    @Override
    public void onStarted() {
        EventRegistry.fire(refresher.folders.onUpdateStarted);
    }

    @Override
    public void onFinished(ServerSession session, boolean success) {
        if (success) {
            refresher.session.getStorage().putPair(folder.getLowerBound(), folder.getUpperBound());
            refresher.session.getStorage().saveRecord(new FolderUpdateCommand(folder, startTime));
            EventRegistry.fire(refresher.folders.onUpdateFinished);
        } else {
            // Putting back the pre-request tag lets the next refreshFolder call retry instead of
            // seeing a fresh time.
            folder.setTag(oldTime);
            refresher.session.disconnectAll();
            EventRegistry.fire(refresher.folders.onUpdateFinished);
            // Listeners get the finished event before the failed one, which carries the failing
            // session.
            EventRegistry.fire(refresher.folders.onUpdateFailed, session);
        }
    }
}
