/*
 * Fills the explorer's cache for the backup page: it shows a please-wait text, scans through the
 * page and stores the result under the key that showBackups reads.
 */
package app.landmarks;

class BackupLoader implements ExplorerLoader {

  final BackupExplorerPage owner;

  BackupLoader(BackupExplorerPage owner) {
    this.owner= owner;
  }

  @Override
  public void load(ExplorerStateHolder stateHolder, LoadingPlaceView shell) {
    shell.setTextAsync(Resources.getText(StringResourceIds.core_toolkit_please_wait));

    final BackupScan state= owner.scanBackups(shell);
    stateHolder.getStore().put("BCK", state);
  }
}
