/*
 * Writes backup entries into an open zip stream and keeps the counts stored in the backup
 * metadata. putFile and putFolder each add one entry and update the file, directory, error and
 * byte counters; every file or error update also pushes progress as bytes done against the tree's
 * total. A failing entry is logged and counted as an error instead of stopping the run. Callers
 * check cancellation between entries and are responsible for closing the zip.
 */
package app.landmarks;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipBackupWriter {

    private final BackupConfig config;
    private final ZipOutputStream zip;
    private final ProgressRunner progress;
    private long byteCount;
    private long dirCount;
    private long fileCount;
    private long errorCount;
    /**
     * Read once in the constructor, so progress is measured against the tree's total at that time.
     */
    private final long totalBytes;

    public ZipBackupWriter(final BackupConfig config,
                           final ProgressRunner progress,
                           final ZipOutputStream zip) {
        super();
        this.byteCount = 0;
        this.dirCount = 0;
        this.fileCount = 0;
        this.errorCount = 0;
        this.config = config;
        this.totalBytes = config.getTree().getTotalSize();
        this.progress = progress;
        this.zip = zip;
    }//end cons

    public boolean isCancelled() {
        return this.progress.isCancelled();
    }//end method

    public void reportProgress() {
        this.progress.setProgress(this.totalBytes, this.byteCount);
    }//end method

    public BackupConfig getConfig() {
        return this.config;
    }//end method

    public long getFileCount() {
        return this.fileCount;
    }//end method

    public long getDirCount() {
        return this.dirCount;
    }//end method

    public long getErrorCount() {
        return this.errorCount;
    }//end method

    public long getByteCount() {
        return this.byteCount;
    }//end method

    private void countDirectory() {
        ++this.dirCount;
    }//end method

    /**
     * Each counted file adds its bytes and moves the progress. For example, after 3 files the
     * message joins the please-wait text with the plural form for 3 files; the message is
     * refreshed only when setProgress returns true.
     */
    private void countFile(long nbBytes) {
        ++this.fileCount;
        this.byteCount += nbBytes;
        if (this.progress.setProgress(this.totalBytes, this.byteCount)) {
            this.progress.setMessage(
                    Resources.joinStrings(
                            Resources.getText(ResourceIds.core_toolkit_please_wait),
                            Resources.getPluralString(this.fileCount,
                                    ResourceIds.core_explorer_nb_file_1p,
                                    ResourceIds.core_explorer_nb_files_1p)
                    )
            );
        }//end if
    }//end method

    /**
     * A failed file still adds its length, so byteCount reaches the total even with errors. For
     * example, files of 10 MB and 5 MB with the second failing give a byteCount of 15 MB and an
     * errorCount of 1.
     */
    private void countError(long nbBytes) {
        ++this.errorCount;
        this.byteCount += nbBytes;
        this.progress.setProgress(this.totalBytes, this.byteCount);
    }//end method

    /**
     * Adds a file to the backup stream, prefixing its name with root to
     * form the Zip entry path.
     */
    public void putFile(String root, File file, int level) {
        // Declared outside the try so that the stream opened inside it can be closed after the
        // catch, on both the success and the failure path.
        FileInputStream fis = null;
        try {
            fis = FileUtils.openInputStream(file);
            // The root is prefixed as is, so it must end with a slash: root
            // "workspaces/w1-AbCdEf/" and file a.db give "workspaces/w1-AbCdEf/a.db".
            ZipEntry e = new ZipEntry(root + file.getName());
            e.setTime(file.lastModified());
            this.zip.setLevel(level);
            this.zip.putNextEntry(e);
            FileUtils.copy(fis, this.zip, false);
            this.zip.closeEntry();
            this.countFile(file.length());
        } catch (Throwable e) {
            Log.error(
                    this, "doPutFile_Long_BT", Log.describe(e));
            this.countError(file.length());
        }//end catch
        FileUtils.closeQuietly((Closeable) fis);
    }//end method

    public void putFolder(String path, File dir) {
        try {
            // The path is used unchanged, and a zip entry counts as a directory only when its name
            // ends with a slash, so callers must supply that slash.
            ZipEntry e = new ZipEntry(path);
            e.setTime(dir.lastModified());
            this.zip.setLevel(0);
            this.zip.putNextEntry(e);
            this.zip.closeEntry();
            this.countDirectory();
        } catch (Throwable e) {
            Log.error(
                    this, "doPutFolder_Long_BT", Log.describe(e));
            // A failed folder counts as an error with no bytes.
            this.countError(0);
        }//end catch
    }//end method

}//end class
