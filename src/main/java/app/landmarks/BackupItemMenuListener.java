/*
 * Maps the id chosen in a backup's menu to the matching adapter action for the backup the listener
 * was built with: restore, refresh (a backup filtered to this entry), share, details, or delete
 * after confirmation. Any other id is ignored.
 */
package app.landmarks;

class BackupItemMenuListener implements MenuEvent {
  final BackupItemAdapter owner;

  private final ExclusionFilter item;

  BackupItemMenuListener(BackupItemAdapter owner, ExclusionFilter item) {
    this.owner= owner;
    this.item= item;
  }

  @Override
  public void onItemSelected_UIT(BaseMenuView menu, MenuItem menuItem, int itemId) {
    if (itemId == ResourceIds.core_button_restore) {
      owner.restoreItem(item);
    } else if (itemId == ResourceIds.core_button_refresh) {
      owner.checkItem(item);
    } else if (itemId == ResourceIds.core_button_share) {
      owner.shareItem(item);
    } else if (itemId == ResourceIds.core_button_details) {
      owner.showDetails(item);
    } else if (itemId == ResourceIds.core_button_delete) {
      owner.confirmDelete(item);
    }
  }
}
