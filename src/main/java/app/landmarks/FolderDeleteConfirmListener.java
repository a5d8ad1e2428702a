/*
 * Confirmation handler used by LdksActions.shareFolder: on option -1 it queues a timed update for
 * the folder and reloads the page, and any other option leaves both untouched.
 */
package app.landmarks;

class FolderDeleteConfirmListener implements ClickListener {
  private final LocalAccess folder;
  private final ExplorerPage view;
  final LdksActions owner;
  
  FolderDeleteConfirmListener(LdksActions owner, LocalAccess folder, ExplorerPage view) {
    this.owner = owner;
    this.folder = folder;
    this.view = view;
  }
  
  @Override
  public void onClick_UIT(Object dialog, int option) {
    if (option == -1) {
      owner.store.getRequests().enqueueTimedUpdate(folder);
      view.reload();
    }
  }
}
