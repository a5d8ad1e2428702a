/*
 * Click handler for the success dialog: only the neutral button acts, copying the finished backup
 * file through FileCleaner.copyFile with the stored host; other buttons are ignored here.
 */
package app.landmarks;

import android.content.DialogInterface;

import java.io.File;

class BackupSuccessListener extends DialogClickListener {

    final BackupRunner manager;
    private final HostContext activity;
    private final File file;

    BackupSuccessListener(BackupRunner manager, Object owner, HostContext activity, File file) {
        super(owner);
        this.manager = manager;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void handleClick(DialogInterface diag, int jobId) {
        if (jobId == DialogInterface.BUTTON_NEUTRAL) {
            FileCleaner.copyFile(activity, file);
        }//end if
    }//end method

}//end class
