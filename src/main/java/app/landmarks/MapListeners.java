package app.landmarks;

/**
 * The events of the maps page's items: buildMenu fires with the BaseMenuView of a map's menu and
 * the map (a MapPlaceItem), for other parts to add their items; updateItem with the row of a map.
 */
public class MapListeners extends EventRegistry {

	public final EventKey buildMenu = new EventKey("onMapMenuBuild");
	public final EventKey updateItem = new EventKey("onMapItemUpdate");

	@Override
	public void initEvents() {
		register(new EventKey[] { buildMenu, updateItem });
	}
}
