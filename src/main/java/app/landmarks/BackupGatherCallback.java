/*
 * Work step of the gather phase: the runner from BackupRunner.start calls run, which forwards to
 * gatherData along with that runner so gatherData can set the next task.
 */
package app.landmarks;

class BackupGatherCallback implements TaskRunnable {

    final BackupRunner manager;
    private final HostContext activity;
    private final BackgroundTask listener;

    BackupGatherCallback(BackupRunner manager, HostContext activity, BackgroundTask listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run(ProgressRunner gatherer) {
        manager.gatherData(activity, listener, gatherer);
    }

}//end class
