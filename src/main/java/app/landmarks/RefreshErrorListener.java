/*
 * Reacts to a user-requested refresh of the community maps list. A received list replaces the
 * owner's list and is shown, with a message when the total grew or an error when it is empty.
 * Errors and failures are reported in a dialog or a message.
 */
package app.landmarks;

import android.content.Context;

/**
 * Listener for a user-requested refresh of the community maps list.
 */
class RefreshErrorListener implements MapsListListener {

  final CommunityMapsCache owner;
  private final Context context;

  RefreshErrorListener(CommunityMapsCache owner, Context context) {
    this.owner = owner;
    this.context = context;
  }
  @Override
  public void onListReceived(final HostContext dialogHost, final CommunityMapList mapList) {
    // apply new map list
    final int oldCount = owner.mapList.getTotalCount();
    // Both counts are read before updateMapList replaces owner.mapList, so their difference is the
    // growth; going from 120 to 125 maps reports 5.
    final int newCount = mapList.getTotalCount();
    owner.mapList = CommunityMapsCache.updateMapList(owner, mapList);

    if (newCount > 0) {
      owner.loaded = true;
      if (newCount > oldCount) {
        String text = Resources.getText(ResourceIds.maps_community_list_refreshed_1p,
            new Object[]{StringUtils.format(newCount - oldCount)}).toString();
        Messages.show(dialogHost, text);
      }
    }
    else {
      // An empty list still reaches applyMapList below, after this error is shown.
      Messages.showError(new ActivityContext(context), Resources.getLabel(
          ResourceIds.maps_community_list_title, ResourceIds.core_toolkit_error_occured_s));
    }
    // show updates list
    CommunityMapsCache.applyMapList(owner, dialogHost, mapList, true);
  }

  @Override
  public void onError(final HostContext dialogHost, final CharSequence errorMessage) {
    DialogFactory.showInformation(dialogHost,
        AppServices.appInfo.getName(), errorMessage);
  }

  @Override
  public void onFailure(final HostContext dialogHost) {
    Messages.showError(dialogHost, Resources.getLabel(
        ResourceIds.maps_community_list_title, ResourceIds.core_toolkit_error_occured_s));
  }
}
