/*
 * Recursively moves a folder tree's contents into another folder, counting moved files and
 * failures. It pushes a file-count message to a GeocodeQuery at most about once a second, plus
 * once at the end. The counters are instance fields shared by the recursion and reset by each
 * relocate call.
 */
package app.landmarks;

import java.io.File;

public class FolderRelocator {

    private final GeocodeQuery progress;
    private final String label;
    private long relocatedCount = 0;
    private long lastReportTime = 0;

    public FolderRelocator(final GeocodeQuery aProgress, final String aLabel) {
        progress = aProgress;
        label = aLabel;
    }

    public void relocate(final StorageFolder aSrcFolder, final StorageFolder aDstFolder) {
        Log.info(FolderLocalizer.class, "relocating '" + aSrcFolder + "' to '" + aDstFolder + "'...");

        relocatedCount = 0;

        final long t1 = System.currentTimeMillis();

        lastReportTime = t1;

        long err = relocateFolder(aSrcFolder, aDstFolder);

        // This report is forced so the final count is shown even when the last throttled report
        // was under a second ago.
        reportProgress(relocatedCount, true);

        final long t2 = System.currentTimeMillis();

        if (err > 0) {
            Log.warnIn(FolderLocalizer.class, "doRelocateFolder_BT", "   failed to relocate all files: "
                + err + " error(s)!");
        } else {
            Log.info(this, relocatedCount + " file(s) relocated in " + (t2 - t1) + "ms (~"
                + StringUtils.formatDecimal(((t2 - t1) * 1.0) / relocatedCount, 1) + "ms/file).");
        }
    }

    private long relocateFolder(final StorageFolder aSrcFolder,
            final StorageFolder aDstFolder) {
        long err = 0;

        final String newDest = aDstFolder.getPath();
        final File[] files = aSrcFolder.listFiles();
        for (final File _srcFile : files) {

            final File srcFile = _srcFile;
            try {
                if (srcFile.isFile()) {
                    // The destination name is getPath() + file name, so getPath must end with a
                    // separator.
                    final File dstFile = new File(newDest + srcFile.getName());

                    final boolean b = FileUtils.move(srcFile, FileUtils.withParentDirs(dstFile));
                    if (!b) {
                        err++;
                    } else {
                        relocatedCount++;
                    }
                } else if (srcFile.isDirectory()) {
                    final StorageFolder dstSubFolder = new StorageFolder(newDest + srcFile.getName());

                    dstSubFolder.mkdirs();

                    final StorageFolder srcSubFolder = new StorageFolder(srcFile);
                    final long suberr = relocateFolder(srcSubFolder, dstSubFolder);

                    // A source subfolder is deleted only when its whole subtree moved without
                    // error; a failed delete adds one error. For example, a subfolder with 3 files
                    // where 1 move fails returns 1 and stays on disk, while its 2 moved files
                    // still count.
                    if ((suberr == 0) && (!srcSubFolder.delete())) {
                        err++;
                    }

                    err += suberr;
                } else {
                    // Anything that is neither a file nor a directory is left in place and counted
                    // as an error.
                    Log.info(FolderLocalizer.class, "   unknown file type: '" + srcFile + "'");

                    err++;
                }
            } catch (final Throwable th) {
                err++;
            }
        }

        reportProgress(relocatedCount, false);

        return err;
    }

    private void reportProgress(final long totalWritten, final boolean force) {
        final long currentTime = System.currentTimeMillis();

        // Throttle: with force false, a message is sent only if at least 1000 ms passed since the
        // last one; the count comes from relocatedCount.
        if (force || (currentTime - lastReportTime >= 1000)) {
            final String progressInfo = Resources.getPluralString(relocatedCount, StringResourceIds.core_explorer_nb_file_1p,
                StringResourceIds.core_explorer_nb_files_1p);

            // label is used as the format pattern and receives the plural file-count string.
            final String message = Resources.format(label, progressInfo);

            progress.setMessage(message);

            lastReportTime = currentTime;
        }
    }
}
