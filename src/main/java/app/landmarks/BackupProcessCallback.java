package app.landmarks;

/**
 * Work step of the write runner. It calls makeBackupSync with the runner for progress and
 * cancellation.
 */
class BackupProcessCallback implements TaskCallback {
    final BackupRunner manager;
    private final Activity2 activity;
    private final BackupConfig config;

    BackupProcessCallback(BackupRunner manager, Activity2 activity, BackupConfig config) {
        this.manager = manager;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void execute(ProgressRunner progress) {
        manager.makeBackupSync(activity, progress, config);
    }
}//end class
