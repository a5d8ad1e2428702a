/*
 * Starts a new backup on the owning page for any click, whichever object or view was clicked.
 */
package app.landmarks;

class BackupButtonListener implements ClickListener {

  final BackupExplorerPage owner;

  BackupButtonListener(BackupExplorerPage owner) {
    this.owner= owner;
  }

  @Override
  public void onClick_UIT(Object object, int view) {
    owner.startBackup();
  }
}
