/*
 * Passes an imported file straight to BackupModule.openBackupFile, together with the caller's
 * progress runner.
 */
package app.landmarks;

import java.io.File;

class ArchiveRestoreAdapter
        implements ImportHandler {

    final BackupModule module;

    ArchiveRestoreAdapter(BackupModule module) {
        this.module = module;
    }

    @Override
    public void handle(final File file, final ProgressRunner progress) {
        module.openBackupFile(file, progress);
    }//end method

}//end class
