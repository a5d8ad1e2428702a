package app.landmarks;

/**
 * The map's context menu, at the end of a long press on the map (after the screen's
 * canvasLongPressStarted and canvasLongPressEnded): the category list that the map module raises
 * for the map's centre (the Tools entry among them), then the entries that features offer when asked
 * (MenuRequests.availableItemsRequest, with the menu to add them to); a chosen entry is asked for
 * by its id (itemRequest, with the action bar and the id) and clicked.
 */
public class MapContextMenu implements LongPressListener, MenuEvent {

	private final ScreenUiController screen;
	private final ActionMenu actionMenu;
	private final MenuRequests requests;
	private final ModuleProvider module;

	public MapContextMenu(AppContext app, ScreenUiController screen, ActionMenu actionMenu, ModuleProvider module) {
		this.screen = screen;
		this.actionMenu = actionMenu;
		this.requests = app.getUi().getMenuBar().getRequests();
		this.module = module;
	}

	@Override
	public void onLongPressStarted(int flags) {
		EventRegistry.fire(screen.getContentState().canvasLongPressStarted, flags);
	}

	@Override
	public void onLongPressEnded(int flags) {
		EventRegistry.fire(screen.getContentState().canvasLongPressEnded, flags);
		final MenuCategory menu = new MenuCategory(screen.getContext());
		final GeoPoint at = screen.getMapView().getCenter();
		EventRegistry.fire(module.getModule().event, screen.getContext(), menu, new GeoFix(at.lon, at.lat));
		EventRegistry.fire(requests.availableItemsRequest, menu);
		if (menu.getItemCount() > 0) {
			menu.show(this, null);
		}
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		final MenuEntry2 entry = (MenuEntry2) EventRegistry.query(requests.itemRequest, actionMenu, id);
		if (entry != null && entry.getItem() instanceof IconMenuItem2) {
			((IconMenuItem2) entry.getItem()).getClickListener().onClick_UIT(entry.getItem(), id);
		}
	}
}
