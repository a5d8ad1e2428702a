/*
 * Work step of the write phase: the cancelable runner from runProcess calls run, which writes the
 * archive through makeBackupSync, using that runner for progress and cancel checks.
 */
package app.landmarks;

class BackupProcessCallback implements TaskRunnable {
    final BackupRunner manager;
    private final HostContext activity;
    private final BackupConfig config;

    BackupProcessCallback(BackupRunner manager, HostContext activity, BackupConfig config) {
        this.manager = manager;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run(ProgressRunner progress) {
        manager.makeBackupSync(activity, progress, config);
    }
}//end class
