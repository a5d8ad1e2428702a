package app.landmarks;

/**
 * What the maps submenu asks of the parts that add to it: onMapMenu (the BaseMenuView of a map's
 * menu and the map's LayerInfo), onButtonsCreated (a ToolbarView), onMapListMenu (the list's
 * menu; its entry at 4), and painterQuery (the map view and a LayerInfo: answered with its layer).
 */
public class MapRequests extends EventRegistry {

	public final EventKey onMapMenu = new EventKey("onMapMenu");
	public final EventKey onButtonsCreated = new EventKey("onMapButtonsCreated");
	public final EventKey onMapListMenu = new EventKey("onMapListMenu");
	public final EventKey painterQuery = new EventKey("onMapPainterQuery");

	@Override
	public void registerEvents() {
		register(new EventKey[] { onMapMenu, onButtonsCreated, onMapListMenu, painterQuery });
	}
}
