/*
 * Confirmation handler used by LdksActions.shareFolderItem: on option -1 it queues a cached update
 * for the folder and reloads the page, the same pattern as the timed-update listener.
 */
package app.landmarks;

class FolderHideConfirmListener implements ClickListener {
  private final LocalAccess folder;
  private final ExplorerPage view;
  final LdksActions owner;
  
  FolderHideConfirmListener(LdksActions owner, LocalAccess folder, ExplorerPage view) {
    this.owner = owner;
    this.folder = folder;
    this.view = view;
  }
  
  @Override
  public void onClick_UIT(Object dialog, int option) {
    if (option == -1) {
      owner.store.getRequests().enqueueCachedUpdate(folder);
      view.reload();
    }
  }
}
