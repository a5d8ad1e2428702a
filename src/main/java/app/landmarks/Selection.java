package app.landmarks;

/**
 * The maps submenu's selection: queries for the map layer (layer, with the map view) and the map
 * (info) selected in the open layer manager, which answers them and manager (with itself); and
 * menuOpening, fired with the BaseMenuView and the MapLayer when a layer's menu opens, for other
 * parts to add their items.
 */
public class Selection extends EventRegistry {

	public final EventKey layer = new EventKey("onSelectedLayer");
	public final EventKey info = new EventKey("onSelectedLayerInfo");
	public final EventKey manager = new EventKey("onLayerManager");
	public final EventKey menuOpening = new EventKey("onLayerMenuOpening");

	@Override
	public void initEvents() {
		register(new EventKey[] { layer, info, manager, menuOpening });
	}
}
