/*
 * Completion task of the storage scan: when populateFolders has added at least one folder, it
 * shows the shared menu titled with the storage label and wired to the select listener. An empty
 * menu produces a generic error message instead.
 */
package app.landmarks;

class StorageScanTask
        extends BackgroundTask {

    final BackupDestinationDialog dialog;
    private final BaseMenuView builder;
    private final MenuEvent listener;
    private final HostContext activity;

    StorageScanTask(final BackupDestinationDialog dialog,
                    final Object owner, final BaseMenuView builder,
                    final MenuEvent listener, final HostContext activity) {
        super(owner);
        this.dialog = dialog;
        this.builder = builder;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    protected void execute() {
        if (this.builder.getItemCount() > 0) {
            this.builder.show(this.listener,
                    Resources.getText(ResourceIds.core_explorer_address_storage));
        } else {
            Messages.showError(this.activity, ResourceIds.core_toolkit_error_occured_s);
        }
    }

}//end class
