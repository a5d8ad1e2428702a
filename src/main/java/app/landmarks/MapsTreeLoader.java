/*
 * Adds a clear-data item to the menus the manager builds for a map. Once the user confirms, a
 * background task runs a cache clearer over just that map's configuration under a progress dialog.
 * The constructor registers the instance on the manager's buildMenu listeners, and onEvent runs on
 * each menu build, pulling the map node, host and menu view out of the event data.
 */
package app.landmarks;

import java.util.Collections;
import java.util.List;

/**
 * The maps page's own items in a map's menu: "Clear data" deletes, once confirmed, the tiles the
 * map file's cache holds (CacheClearer under a progress dialog).
 */
public class MapsTreeLoader implements EventListener {

	public MapsTreeLoader(MapsSubmenu submenu, OnlineMapsManager2 manager) {
		manager.getListeners().buildMenu.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		// The map and host are read while the menu is built and captured in finals, so a later
		// click acts on the map that this menu was built for.
		final MapConfig map = data.get(MapPlaceItem.class).getNode().getConfig();
		final HostContext host = data.get(ExplorerPage.class).getHostContext();
		data.get(BaseMenuView.class).addItem(ResourceIds.maps_online_clear_data, Resources.getString(ResourceIds.maps_online_clear_data),
				DrawableIds.app_action_delete_24, new ClickListener() {
					@Override
					public void onClick_UIT(Object sender, int id) {
						DialogFactory.confirmDelete(host, new BackgroundTask(MapsTreeLoader.this) {
							@Override
							protected void execute() {
								new ProgressRunner(host, ResourceIds.maps_online_clear_data, "MapCacheClearer").show()
										.start(new CacheClearer(new CacheSource() {
											@Override
											public List<MapConfig> getCacheFiles() {
												// This is a one-element list, so only this map's
												// cache is cleared.
												return Collections.singletonList(map);
											}
										}, host));
							}
						}, DrawableIds.app_action_delete_24, ResourceIds.maps_online_clear_data, ResourceIds.maps_online_clear_data_confirm);
					}
				});
	}
}
