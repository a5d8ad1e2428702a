/*
 * Runs under ErrorReporter.report's ProgressRunner. It reads the log files with gatherLogData and,
 * if any bytes come back, posts them with sendReport, using the progress runner's context for all
 * callbacks.
 */
package app.landmarks;

import java.io.File;

class ReportTask implements TaskRunnable {
    /**
     * Stores the arguments unchanged; the files array is not copied.
     */
    ReportTask( final ErrorReporter owner, final File[] files, final ReportCallback callback, final int emails, final String appDir, final String dataDir ) {
        this.owner = owner;
        this.files = files;
        this.callback = callback;
        this.emails = emails;
        this.appDir = appDir;
        this.dataDir = dataDir;

    }
    final ErrorReporter owner;

    private final File[] files;
    private final ReportCallback callback;
    private final int emails;

    private final String appDir;
    private final String dataDir;


    @Override
    public void run( final ProgressRunner progress ) {
        final byte[] data = this.owner.gatherLogData( this.files );

        // Null from a read failure, or an empty array from an empty files list, leads to onFailure
        // without any network call.
        if( data != null && data.length > 0 ) {
            this.owner.sendReport( progress.getContext(), this.callback, data, this.emails, this.appDir, this.dataDir );
        }
        else{
            Log.debug( this.owner, "doProcess_UIT", "Failed to read log files!" );
            this.callback.onFailure( progress.getContext() );
        }
    }
}
