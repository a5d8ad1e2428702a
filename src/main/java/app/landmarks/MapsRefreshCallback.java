/*
 * Once an outbound confirmation for an online map set succeeds, this callback asks the manager to
 * load that set's data under the same profile. It passes on the task it receives.
 */
package app.landmarks;

/**
 * Calls back upon completion of an online maps refresh.
 *
 */
class MapsRefreshCallback implements OpacityResultCallback {
  final OnlineMapsManager2 owner;
  private final ExplorerPage explorer;
  private final MapSet node;
  private final int profile;

  MapsRefreshCallback(OnlineMapsManager2 owner, ExplorerPage explorer, MapSet node, int profile) {
    this.owner = owner;
    this.explorer = explorer;
    this.node = node;
    this.profile = profile;
  }
 
  @Override
  public void onResult(BackgroundTask task) {
    owner.loadMapData(explorer.getHostContext(), node, profile, task);
  }
}
