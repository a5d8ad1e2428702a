/*
 * Completion task run after a backup file has been loaded into an ExclusionFilter: without a load
 * error it shows the exclusion prompt on the host, otherwise it shows that error in a dialog.
 */
package app.landmarks;

class RestoreCheckTask extends BackgroundTask {

    final BackupModule module;
    private final ExclusionFilter item;

    RestoreCheckTask(BackupModule module, Object owner, ExclusionFilter exclusionLoader) {
        super(owner);
        this.module = module;
        this.item = exclusionLoader;
    }

    @Override
    protected void execute() {
        if (this.item.getStatus().getError() == null) {
            // no error: continue with the confirmation prompt
            module.promptExclusion(module.host.getHost(), this.item);
        } else {
            DialogFactory.showError(module.host.getHost(),
                    this.item.getStatus().getError());
        }//end if
    }//end method

}//end class
