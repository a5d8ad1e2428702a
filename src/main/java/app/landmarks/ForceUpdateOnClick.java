package app.landmarks;

/**
 * Turns forced data updates off for an online map layer when clicked.
 *
 */
class ForceUpdateOnClick implements ClickListener {
  final OnlineMapsManager2 owner;
  private final OnlineMapLayer onlineMap;
  private final MapLayer mapItem;
  
  ForceUpdateOnClick(OnlineMapsManager2 owner, OnlineMapLayer onlineMap, MapLayer mapItem) {
    super();
    this.owner = owner;
    this.onlineMap = onlineMap;
    this.mapItem = mapItem;
  }

  @Override
  public void onClick_UIT(Object sender, int title) {
    // Chosen while updates are enabled, so the click turns them off. The layer is updated before
    // all layers refresh.
    onlineMap.setAutoUpdate(false);
    
    owner.mapsSet.updateLayer(mapItem);
    owner.mapsSet.refreshLayers();
  }
}
