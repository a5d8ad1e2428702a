package app.landmarks;

import java.util.ArrayList;

/**
 * The maps submenu's work with the explorer and the map's layers. The explorer's events are those
 * of the app's explorer (ExplorerModule), whose start places get the maps page ("Available maps",
 * saved as the place "Maps"); openMapSelection opens the explorer there. The displayed layers are
 * saved as Map_Painter_Nb and Map_Painter_0... ("tag:spec", as onPainterSaved answers for each)
 * and restored through onPainterRestored, which turns a tag and spec back into a layer.
 */
public class LayerActions implements EventListener {

	private static final String COUNT = "Map_Painter_Nb";
	private static final String PAINTER = "Map_Painter_";
	private static final String MAPS_PLACE = "Maps";

	private final AppContext app;
	private final MapsSubmenu owner;
	private final Place mapsPlace = new MapsPlace();

	/** For the maps submenu (owner) and its events. */
	public LayerActions(AppContext app, MapsSubmenu owner, EventHub eventBus) {
		this.app = app;
		this.owner = owner;
		getEvents().created.addListener(this);
		getEvents().placeSaved.addListener(this);
		getEvents().placeRestored.addListener(this);
	}

	/** The explorer's events. */
	public ExplorerEvents getEvents() {
		return app.getExplorerModule().getEvents();
	}

	/** The maps page's place. */
	public Place getMapsPlace() {
		return mapsPlace;
	}

	/** Opens the explorer on the maps page. */
	public void openMapSelection() {
		app.getExplorerModule().openExplorer(app.getHost(), mapsPlace);
	}

	/** Opens the explorer on the place of an object. */
	public void showMessage(HostContext context, Message message) {
		app.getExplorerModule().openExplorer(context, message);
	}

	public void saveLayers(Attributes settings) {
		final MapController map = app.getScreenUi().getMapView();
		int count = 0;
		for (MapLayer layer : map.getLayers()) {
			final Object saved = EventRegistry.query(map.getEvents().onPainterSaved, layer);
			if (saved instanceof String) {
				settings.put(PAINTER + count++, (String) saved);
			}
		}
		for (Painter painter : owner.getPainters().getPainters()) {
			final Object saved = EventRegistry.query(map.getEvents().onPainterSaved, painter);
			if (saved instanceof String) {
				settings.put(PAINTER + count++, (String) saved);
			}
		}
		settings.putInt(COUNT, count);
	}

	/** Each saved layer is split at its first ':' into its tag and spec; those that come back are shown. */
	public void restoreLayers(Attributes settings, GeocodeQuery query) {
		final MapController map = app.getScreenUi().getMapView();
		final ArrayList<MapLayer> layers = new ArrayList<>();
		final int count = settings.getInt(COUNT, 0);
		for (int i = 0; i < count; i++) {
			final String saved = settings.getString(PAINTER + i, null);
			if (saved != null) {
				final String[] spec = StringUtils.split(saved);
				final Object layer = EventRegistry.query(map.getEvents().onPainterRestored, spec[0], spec[1], query);
				if (layer instanceof MapLayer) layers.add((MapLayer) layer);
				else if (layer instanceof Painter) {
					final int slot = owner.getPainters().getPainters().size();
					owner.getPainters().showPainter((Painter) layer, slot, owner.getPainters().getOrder(slot, null));
				}
			}
		}
		if (!layers.isEmpty()) map.showLayers(layers, 0, null);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		if (key == getEvents().created) {
			data.get(ExplorerPage.class).getPlaces().add(new PlaceEntry(mapsPlace));
		} else if (key == getEvents().placeSaved) {
			if (data.get(0) == mapsPlace) data.setResult(StringUtils.makeKey(MAPS_PLACE, ""));
		} else if (key == getEvents().placeRestored) {
			if (MAPS_PLACE.equals(data.get(0))) data.setResult(mapsPlace);
		}
	}

	/** The explorer's page of the maps that can be displayed. */
	static final class MapsPlace extends Place {

		@Override
		public CharSequence getTitle() {
			return Resources.getText(ResourceIds.maps_submenu_available_maps);
		}

		@Override
		public CharSequence getLabel() {
			return Resources.getText(ResourceIds.maps_submenu_title);
		}
	}
}
