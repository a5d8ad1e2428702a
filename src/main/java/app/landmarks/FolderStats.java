/*
 * Snapshot of a filesystem's total, used and free bytes for a path, built from Platform.statFs; a
 * failure yields an all-zero snapshot carrying an error message instead of an exception.
 */
package app.landmarks;

public class FolderStats {
    public final long totalBytes;
    public final long freeBytes;
    public final long usedBytes;
    public final String errorMessage;

    public static FolderStats empty() {
        return new FolderStats(null, null);
    }

    public static FolderStats forPath(final String aPath) {
        final FolderStats r;

        try {
            r = new FolderStats(aPath);
        } catch (final Throwable th) {
            Log.warnIn(FolderStats.class, "doCreate", "failed to stat '" + aPath + "': " + Log.describe(th));

            return new FolderStats(aPath, Log.describe(th));
        }

        return r;
    }

    private FolderStats(final String aPath, final String aErrorMessage) {
        totalBytes = usedBytes = freeBytes = 0;
        errorMessage = aErrorMessage;
    }

    private FolderStats(final String aPath) {

        long total = 0;
        final long free;
        long used;

        final BlockStats s = Platform.statFs(aPath);

        final long block = s.getBlockSize();

        total = s.getBlockCount() * block;

        used = block * s.getUsedBlocks();

        // A non-positive total or negative used count zeroes all three values. For example, block
        // size 4096, 1000 blocks and 250 used give total 4096000, used 1024000 and free 3072000.
        if ((total <= 0) || (used < 0)) {
            total = used = free = 0;
        } else {
            free = total - used;
        }

        totalBytes = total;
        usedBytes = used;
        freeBytes = free;

        errorMessage = null;
    }
    
    public boolean isLowSpace(){
        // 1048576 is 1 MiB; zeroed snapshots, from empty() or a failed stat, always count as low
        // space.
        return freeBytes < 1048576;
    }
}
