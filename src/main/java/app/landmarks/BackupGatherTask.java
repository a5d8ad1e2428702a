/*
 * Completion task of the gather phase: after gatherData has filled the config, execute opens the
 * destination dialog for that same config, host and final callback.
 */
package app.landmarks;

class BackupGatherTask extends BackgroundTask {

    final BackupRunner manager;
    private final HostContext activity;
    private final BackgroundTask listener;
    private final BackupConfig config;

    BackupGatherTask(BackupRunner manager, Object owner, HostContext activity, BackgroundTask listener, BackupConfig config) {
        super(owner);
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.config = config;
    }

    @Override
    protected void execute() {
        manager.showDestinationDialog(activity, listener, config);
    }

}//end class
