/*
 * Deletes the cache of each map config that the source lists, as a task run with a progress runner
 * that it never uses, and routes any IOException to the host's error handling.
 */
package app.landmarks;

import java.io.IOException;

/**
 * Internal background task for clearing cache files.
 */
class CacheClearer implements TaskRunnable {
    private final CacheSource source;
    private final HostContext context;

    /**
     * Creates a cache clearing task.
     */
    CacheClearer(CacheSource source, HostContext context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void run(ProgressRunner runner) {
        // The try wraps the whole loop, so the first IOException ends it and the remaining files
        // are not deleted.
        try {
            for (MapConfig file : source.getCacheFiles()) {
                OnlineMapCacher.deleteCache(file);
            }
        } catch (IOException error) {
            // The error is logged here only when ErrorHandler.handle returns false for it.
            if (!ErrorHandler.handle(context, error)) {
                Log.error(this, error, "doClearCacheInThread_UIT"); //$NON-NLS-1$
            }
        }
    }
}
