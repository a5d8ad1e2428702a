/*
 * Applies a folder picked in the storage menu: reads the StorageFolder tag set by populateFolders,
 * stores it in the dialog's config, which recomputes the stats, then refreshes the dialog.
 */
package app.landmarks;

class DestinationSelectListener
        implements MenuEvent {

    final BackupDestinationDialog dialog;

    DestinationSelectListener(BackupDestinationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected_UIT(final BaseMenuView menu,
                                   final MenuItem item, int jobId) {
        StorageFolder sf = item.getTag(StorageFolder.class);
        this.dialog.config.setFolder(sf);
        this.dialog.refresh();
    }//end method

}//end class
