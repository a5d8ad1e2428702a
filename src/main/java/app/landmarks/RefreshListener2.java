package app.landmarks;

/**
 * Listener for a silent refresh of the community maps list; messages are only shown in debug mode.
 */
class RefreshListener2 implements MapsListListener {
  
  final CommunityMapsCache owner;
  
  RefreshListener2(CommunityMapsCache owner) {
    this.owner = owner;
  }
  
  @Override
  public void onListReceived(final HostContext dialogHost, final CommunityMapList mapList) {
    // Read before owner.mapList is replaced below, so the debug toast can show how many maps this
    // refresh added.
    final int oldCount = owner.mapList.getTotalCount();
    final int newCount = mapList.getTotalCount();
    // apply new map list
    owner.mapList = CommunityMapsCache.updateMapList(owner, mapList);
    // An empty list never clears the loaded flag; it is only set once maps arrive.
    if (newCount > 0) {
      owner.loaded = true;
    }
    // Passes false, where the user-requested refresh listener passes true.
    CommunityMapsCache.applyMapList(owner, dialogHost, mapList, false);
    if (Log.DEBUG) {
      // show number of new maps
      String text = "**" + Resources.getText(ResourceIds.maps_community_list_refreshed_1p,
          new Object[]{StringUtils.format(newCount - oldCount)}) + "**";
      // The difference is shown as is, so it can be zero or negative.
      Messages.show(dialogHost, text);
    }
  }

  @Override
  public void onError(final HostContext dialogHost, final CharSequence errorMessage) {
    // only shown in debug mode
    if (Log.DEBUG) {
      String text = "**" + AppServices.appInfo.getName() + ": " + errorMessage + "**";
      Messages.show(dialogHost, text);
    }
  }

  @Override
  public void onFailure(final HostContext dialogHost) {
    // ignore error
  }
}
