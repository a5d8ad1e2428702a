package app.landmarks;

import java.util.ArrayList;

/**
 * The maps page of an explorer: it lists the maps (MapsPicker) when the page shows the maps place;
 * a tap shows the map or group, a long press opens the map's menu, which others fill (MapListeners
 * buildMenu: the map, its menu and the page). A MapEditRequest opens the map file in the editor
 * and goes back to the list, which is shown anew once the edited file is loaded.
 */
public class ExplorerMapsHook implements EventListener {

	private final ExplorerPage page;
	private final OnlineMapsManager2 manager;
	private final EventBus events;
	private Place mapsPlace;

	public ExplorerMapsHook(ExplorerPage page, OnlineMapsManager2 manager) {
		this.page = page;
		this.manager = manager;
		this.events = page.getScreen().getEventBus();
		events.browseEvent.addListener(this);
		events.destroyed.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		if (key == events.browseEvent) {
			final Place place = data.get(Place.class);
			if (place instanceof LayerActions.MapsPlace) {
				mapsPlace = place;
				page.setAdapter(new MapsAdapter(place, manager.getPicker().getMaps()));
			} else if (place instanceof MapEditRequest && mapsPlace != null) {
				final MapEditRequest request = (MapEditRequest) place;
				manager.editFile(page.getHostContext(), request.getMap().getFile(), new SetDisplayTask(manager, this, page));
				page.getHost().post(new Runnable() {
					@Override
					public void run() {
						page.navigate(mapsPlace);
						page.setListSelection_UIT(request.getPosition());
					}
				});
			}
		} else if (key == events.destroyed) {
			events.browseEvent.removeListener(this);
			events.destroyed.removeListener(this);
		}
	}

	/** The rows of the maps page. */
	private final class MapsAdapter extends BaseItemAdapter {

		private final ArrayList<MapPlaceItem> items = new ArrayList<>();

		MapsAdapter(Place place, ArrayList<MapNode> maps) {
			super(page.getContext());
			for (MapNode map : maps) items.add(new MapPlaceItem(place, map));
		}

		@Override
		protected int getItemCount() {
			return items.size();
		}

		@Override
		public CharSequence getItemName(int itemNo) {
			return items.get(itemNo).getNode().getName();
		}

		@Override
		public CharSequence getItemSubtitle(int itemNo) {
			return items.get(itemNo).getNode().getConfig().getFile().getName();
		}

		@Override
		public int getIconRes(int itemNo) {
			return DrawableIds.atk_toolkit_explorer_cell_file_map_36;
		}

		@Override
		public boolean isSelectable(int itemNo) {
			return true;
		}

		@Override
		public void onItemClick(int itemNo, ItemView view) {
			manager.getPicker().pick(page, items.get(itemNo).getNode());
		}

		@Override
		public boolean showItemMenu(int itemNo) {
			final MapPlaceItem item = items.get(itemNo);
			final BaseMenuView menu = new BaseMenuView(page.getContext());
			EventRegistry.fire(manager.getListeners().buildMenu, menu, item, page);
			EventRegistry.fire(manager.getMapsModule().getRequests().onMapMenu, menu, item.getNode().getConfig());
			menu.show(item.getNode().getName());
			return true;
		}
	}
}
