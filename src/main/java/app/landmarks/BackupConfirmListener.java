/*
 * Click handler for the destination dialog: only the positive button starts the write phase,
 * passing the stored host, completion task and config to BackupRunner.runProcess; any other button
 * does nothing here.
 */
package app.landmarks;

import android.content.DialogInterface;

class BackupConfirmListener implements ClickListener {
    final BackupRunner manager;
    private final HostContext activity;
    private final BackgroundTask listener;
    private final BackupConfig config;

    BackupConfirmListener(BackupRunner manager, HostContext activity, BackgroundTask listener, BackupConfig config) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onClick_UIT(Object diag, int jobId) {
        if (jobId == DialogInterface.BUTTON_POSITIVE) {
            manager.runProcess(activity, listener, config);
        }//end if
    }//end method
}//end class
