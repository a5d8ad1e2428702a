/*
 * Background task that closes the explorer dialog when run; confirmDeleteWaypoint passes it to the
 * progress runner along with the delete action.
 */
package app.landmarks;

class WaypointDeleteDismissTask extends BackgroundTask {
  private final ExplorerDialog dialog;
  final LdksActions owner;
  
  WaypointDeleteDismissTask(LdksActions owner, Object base, ExplorerDialog dialog) {
    super(base);
    this.owner = owner;
    this.dialog = dialog;
  }
  
  @Override
  public void execute() {
    dialog.close();
  }
}
