/*
 * Shared handler for both edit buttons in the destination dialog: any click starts a storage scan
 * for the same config, so the user can pick another folder.
 */
package app.landmarks;

class DestinationEditClickListener implements ClickListener {

    final BackupDestinationDialog dialog;
    private final HostContext activity;
    private final BackupConfig config;

    DestinationEditClickListener(
            BackupDestinationDialog dialog, HostContext activity,
            BackupConfig config) {
        this.dialog = dialog;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onClick_UIT(Object sender, int button) {
        this.dialog.scanStorage(this.activity, this.config);
    }

}//end class
