/*
 * Work step of the storage scan started by scanStorage: when the runner calls run, it fills the
 * shared menu with backup folders through populateFolders, and StorageScanTask then shows that
 * menu.
 */
package app.landmarks;

class StorageScanCallback implements TaskRunnable {

    final BackupDestinationDialog dialog;
    private final HostContext activity;
    private final BackupConfig config;
    private final BaseMenuView builder;

    StorageScanCallback(final BackupDestinationDialog dialog,
                        final HostContext activity, final BackupConfig config,
                        final BaseMenuView builder) {
        this.dialog = dialog;
        this.activity = activity;
        this.config = config;
        this.builder = builder;
    }

    @Override
    public void run(ProgressRunner scanner) {
        dialog.populateFolders(
                activity, config, builder);
    }

}//end class
