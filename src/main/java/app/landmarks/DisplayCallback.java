/*
 * Runs on a progress runner's thread and hands one map set group, with its explorer page and
 * profile, to the manager's immediate display of that group on the manager's map controller.
 */
package app.landmarks;

/**
 * Displays the maps of a map set group.
 *
 */
class DisplayCallback implements TaskRunnable {
  final OnlineMapsManager2 owner;
  private final ExplorerPage explorer;
  private final MapSetGroup mapSet;
  private final int profile;
  
  DisplayCallback(OnlineMapsManager2 owner, ExplorerPage explorer, MapSetGroup mapSet, int profile) {
    super();
    this.owner = owner;
    this.explorer = explorer;
    this.mapSet = mapSet;
    this.profile = profile;
  }

  @Override
  public void run(ProgressRunner runner) {
    owner.displayMapSetNow(explorer, owner.mapsSet, mapSet, profile);
  }
}
