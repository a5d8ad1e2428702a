package app.landmarks;

import android.view.View;

/**
 * A row of the maps page for a map file of the workspace's maps/ folder: its name and file; a tap
 * shows the map, a long press opens its menu, which others fill (MapListeners buildMenu; updateItem
 * is told the row once it is made).
 */
public class CustomMapItem extends ViewBlock {

	private final MapDescriptor map;

	public CustomMapItem(final ExplorerPage page, final OnlineMapsManager2 manager, final MapDescriptor map) {
		super(new ItemViewHolder(page.getContext()));
		this.map = map;
		final ItemViewHolder row = (ItemViewHolder) getView();
		row.icon.setImageDrawable(ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_file_map_36));
		row.name.setText(getTitle());
		row.subtitle.setText(map.getFile().getName());
		row.detail.setVisibility(android.view.View.GONE);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.showMap(page, map.getConfig());
			}
		});
		final MapNode node = nodeOf(map.getConfig());
		if (node != null) {
			final MapPlaceItem item = new MapPlaceItem(page.getPlace(), node);
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					final BaseMenuView menu = new BaseMenuView(page.getContext());
					EventRegistry.fire(manager.getListeners().buildMenu, menu, item, page);
					EventRegistry.fire(manager.getMapsModule().getRequests().onMapMenu, menu, map.getConfig());
					menu.show(getTitle());
					return true;
				}
			});
			EventRegistry.fire(manager.getListeners().updateItem, row, item);
		}
	}

	/** The map set of a file of one source, the group of a file of several; null for none. */
	static MapNode nodeOf(MapConfig config) {
		if (config == null || config.getSources().isEmpty()) return null;
		return config.getSources().size() == 1 ? MapSetCache.intern(new MapSet(config.getSources().get(0))) : MapSetGroupCache.intern(MapSetGroup.of(config));
	}

	public CharSequence getTitle() {
		return map.getName() != null ? map.getName() : map.getFile().getName();
	}
}
