/*
 * A screen whose only page is a backup explorer page built for the given module.
 */
package app.landmarks;

public class BackupExplorerScreen extends ExplorerScreen {

  public BackupExplorerScreen(AppContext parent, BackupModule backups) {
    super(parent);

    addPage(new BackupExplorerPage(this, backups), false);
  }

}
