/*
 * Adds a size warning to the destination dialog's validation. When the base check passes, it shows
 * the too-large message above MAX_BACKUP_SIZE and the large-data message above LARGE_DATA_SIZE,
 * and hides the warning otherwise. The result of the base check is returned unchanged.
 */
package app.landmarks;

import android.view.View;

class SizeWarningController
        extends DialogFieldValidator {

    final BackupDestinationDialog dialog;
    private final ItemSection data;
    /**
     * Created lazily on first need and then reused, so at most one warning view is ever added to
     * the layout.
     */
    private WarningView warningView;

    SizeWarningController(BackupDestinationDialog dialog, HostContext activity,
                         DataDialog diag, ItemSection df,
                         ItemSection items) {
        super(activity, diag, df);
        this.dialog = dialog;
        this.warningView = null;
        this.data = items;
    }//end cons

    @Override
    public boolean validate() {
        boolean fine = super.validate();
        // When the base check fails, the warning is left as it was.
        if (fine) {
            if (this.data.getSize() > BackupRunner.MAX_BACKUP_SIZE) {
                if (this.warningView == null) {
                    this.warningView = StyleProvider.get().createWarning(
                            this.getContext(),
                            (CharSequence)null);
                    StyleProvider.get().setPadding(this.warningView.getView(), 8, 4, 0, 0);
                    StyleProvider.get().addView(
                            this.getVerticalLayout(),
                            this.warningView.getView(),
                            LayoutConstants.PARAMS_FILL);
                }//end if
                this.warningView.setText(Resources.getString(ResourceIds.core_backups_backup_too_large_s));
                this.warningView.setVisibility(View.VISIBLE);
            } else {
                // For example, 2 GB is not above the 4 GB minus 50 MB limit but is above 1 GB, so
                // the large-data text is shown.
                if (this.data.getSize() > BackupRunner.LARGE_DATA_SIZE) {
                    if (this.warningView == null) {
                        this.warningView = StyleProvider.get().createWarning(
                                this.getContext(),
                                (CharSequence)null);
                        StyleProvider.get().setPadding(this.warningView.getView(), 8, 4, 0, 0);
                        StyleProvider.get().addView(
                                this.getVerticalLayout(),
                                this.warningView.getView(),
                                LayoutConstants.PARAMS_FILL);
                    }//end if
                    this.warningView.setText(Resources.getString(ResourceIds.core_backups_backup_large_data_s));
                    this.warningView.setVisibility(View.VISIBLE);
                } else {
                    // There is nothing to hide if no warning was ever needed.
                    if (this.warningView != null) {
                        this.warningView.setVisibility(View.GONE);
                    }//end if
                }//end if
            }//end if
        }//end if
        return fine;
    }//end method

}//end class
