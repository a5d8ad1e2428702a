/*
 * Click handler for the menu item that reopens the backup explorer through
 * BackupModule.reloadLoader, whatever the source or form.
 */
package app.landmarks;

class BackupMenuClickListener
        implements ClickListener {

    final BackupModule module;

    BackupMenuClickListener(BackupModule module) {
        this.module = module;
    }

    @Override
    public void onClick_UIT(
            final Object source, int form) {
        this.module.reloadLoader();
    }//end method

}//end class
