/*
 * Deletes each waypoint in a set's adapter, dropping its overlay and queuing its delete.
 */
package app.landmarks;

class SetDeleteConfirmListener implements TaskRunnable {
  private final ItemList adapter;
  private final AccessRegion set;
  final LdksActions owner;
  
  SetDeleteConfirmListener(LdksActions owner, ItemList adapter, AccessRegion set) {
    this.owner = owner;
    this.adapter = adapter;
    this.set = set;
  }
  
  @Override
  public void run(ProgressRunner runner) {
    int total = adapter.size();
    // The whole set overlay is removed only when the adapter lists as many items as the set holds.
    if (set.getItemCount() == total) {
      MapOverlays.remove(set);
    }
    // ticks_done counts only waypoints, while total counts all items: with three items of which
    // one is not a waypoint, progress reaches 2 of 3.
    int ticks_done = 1;
    for (int i = total - 1; i >= 0; i--) {
      Object item = adapter.get(i);
      if ((item instanceof AccessNode)) {
        AccessNode waypoint = (AccessNode)item;
        MapOverlays.remove(waypoint);
        owner.store.getRequests().enqueueItemDelete(waypoint);
        if (runner != null) {
          runner.setProgress(total, ticks_done);
          ticks_done++;
        }
      } else {
        Log.warn(this, "doDeleteSetPriv_UIT", "Cannot delete non ldks waypoint item at pos #" + i + " of type '" + item.getClass().getSimpleName() + "'");
      }
    }
  }
}
