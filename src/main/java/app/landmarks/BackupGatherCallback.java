package app.landmarks;

/**
 * Runs gatherData on the progress runner, which receives the completion task it sets.
 */
class BackupGatherCallback implements TaskCallback {

    final BackupRunner manager;
    private final Activity2 activity;
    private final BackgroundTask listener;

    BackupGatherCallback(BackupRunner manager, Activity2 activity, BackgroundTask listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void execute(ProgressRunner gatherer) {
        manager.gatherData(activity, listener, gatherer);
    }

}//end class
