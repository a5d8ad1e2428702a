/*
 * Copies a visited folder tree under a target folder, recreating each folder by name and adding
 * every file, while reporting progress to a listener. A file that raises FileSkipException is
 * logged and left out, and isValid then returns false; the copy carries on.
 */
package app.landmarks;

import java.io.IOException;

public class ErrorSkippingVisitor extends Visitor {
    private Folder root = null;
    private Folder current = null;

    private boolean valid = true;

    private long filesDone = 0;
    private long filesSinceReport = 0;
    private final GeocodeQuery listener;
    private final long totalSize;
    private final long reportInterval;

    public ErrorSkippingVisitor(Folder root, Folder current, GeocodeQuery listener) {
        this.listener = listener;
        this.totalSize = root.countFiles();
        // Progress is reported once more than one percent of the files have been added; with 1000
        // files that is every 11th file, and with under 100 files it is every file.
        this.reportInterval = totalSize / 100;

        this.current = current;
    }

    public Folder getRoot() { return root; }

    public boolean isValid() { return valid; }

    @Override
    public void enterFolder(Folder folder) throws IOException {
        current = current.createFolder(folder.getName());
        if( root == null ) {
            // root keeps the copy of the first folder entered, the top of the walked tree.
            root = current;
        }
    }

    @Override
    public void leaveFolder(Folder folder) {
        // Just move up one level
        current = current.getParent();
    }

    @Override
    public void visitFile(ModuleData file) throws IOException {
        try {
            current.addFile(file);

            ++filesDone;
            ++filesSinceReport;

            if( filesSinceReport > this.reportInterval ) {
                listener.onProgress(totalSize, filesDone);
                filesSinceReport = 0;
            }
        } catch (FileSkipException ex) {
            Log.warn(this, "onFile", "file skipped: '" + file.getName() +"'");

            valid = false;
        }
    }

    @Override
    public boolean isCancelled() {
        return listener.isCanceled();
    }
}
