/*
 * Clears the owner's loading flag and, when the owner's current list holds at least one map, shows
 * that list with the two click listeners.
 */
package app.landmarks;

import android.content.Context;

/**
 * Resets the loading flag and shows the community maps list if it contains maps.
 */
class ReloadTask extends BackgroundTask {

  final CommunityMapsCache owner;
  private final Context context;
  private final ClickListener firstCallback;
  private final ClickListener secondCallback;

  ReloadTask(CommunityMapsCache owner, Object o, Context context,
             ClickListener firstCallback, ClickListener secondCallback) {
    super(o);
    this.owner = owner;
    this.context = context;
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
  }

  @Override
  public void execute() {
    // The flag is cleared before the count check, so an empty list still ends the loading state.
    owner.loading = false;
    CommunityMapList mapList = owner.getMapList();
    if (mapList.getMapCount() > 0) {
      owner.showCommunityMapList(context, mapList, firstCallback, secondCallback);
    }
  }
}
