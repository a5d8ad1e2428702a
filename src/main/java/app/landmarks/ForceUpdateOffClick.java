package app.landmarks;

/**
 * Turns forced data updates on for an online map layer when clicked.
 *
 */
class ForceUpdateOffClick implements ClickListener {
  final OnlineMapsManager2 owner;
  private final OnlineMapLayer onlineMap;
  private final MapLayer mapItem;
  
  ForceUpdateOffClick(OnlineMapsManager2 owner, OnlineMapLayer onlineMap, MapLayer mapItem) {
    super();
    this.owner = owner;
    this.onlineMap = onlineMap;
    this.mapItem = mapItem;
  }
  
  @Override
  public void onClick_UIT(Object sender, int title) {
    // Chosen while updates are disabled, so the click turns them on. The layer is updated before
    // all layers refresh.
    onlineMap.setAutoUpdate(true);
    
    owner.mapsSet.updateLayer(mapItem);
    owner.mapsSet.refreshLayers();
  }
}
