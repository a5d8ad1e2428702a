/*
 * Deletes a temporary folder tree as it is walked: each file when visited, and each folder's file
 * on leaving, after its contents. A null listener is allowed and turns off both progress and
 * cancellation.
 */
package app.landmarks;

import java.io.IOException;

public class ProgressVisitor extends Visitor {
    private long filesDone = 0;
    private long filesSinceReport = 0;
    private final GeocodeQuery listener;
    private final long totalSize;
    private final long reportInterval;

    public ProgressVisitor(TempFolder root, GeocodeQuery listener) {
        this.listener = listener;

        if( listener != null ) {
            this.totalSize = root.countFiles();
            this.reportInterval = totalSize / 100;
        } else {
            this.totalSize = 0;
            this.reportInterval = 0;
        }
    }

    @Override
    public void enterFolder(Folder folder) {
        // Do nothing
    }

    @Override
    public void leaveFolder(Folder folder) throws VisitAbortedException {
        // A cancelled walk leaves folders in place, because files after the cancel point are not
        // visited and still remain.
        if( listener == null || !listener.isCanceled() ) {
            FileUtils.delete((((TempFolder)folder).getFile()));
        }
    }

    @Override
    public void visitFile(ModuleData file) throws IOException {
        file.delete();

        if( listener != null ) {
            ++filesDone;
            ++filesSinceReport;

            // With 1000 files, progress is reported every 11th deletion.
            if( filesSinceReport > reportInterval) {
                listener.onProgress(totalSize, filesDone);

                filesSinceReport = 0;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return listener != null && listener.isCanceled();
    }
}
