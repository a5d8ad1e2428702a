/*
 * Progress-runner action that deletes one waypoint through LdksActions.removeWaypoint and ignores
 * the runner, so no progress is reported.
 */
package app.landmarks;

class WaypointDeleteListener implements TaskRunnable {
  private final AccessNode waypoint;
  final LdksActions owner;
  
  WaypointDeleteListener(LdksActions owner, AccessNode waypoint) {
    this.owner = owner;
    this.waypoint = waypoint;
  }
  
  @Override
  public void run(ProgressRunner runner) {
    owner.removeWaypoint(waypoint);
  }
}
