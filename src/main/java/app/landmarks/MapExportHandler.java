/*
 * Adds a "print map" entry to the menu bar by listening to three menu request events. It
 * contributes a default item, lists the entry among the available items, and builds the action
 * when that item's id is requested. The entry's click listener then hands control to MapPrinter.
 */
package app.landmarks;

public class MapExportHandler implements AttachableFeature,
		EventListener {
	/**
	 * One id derived from "EXP" is used both to advertise the item and to match item requests, so
	 * the two paths must keep using this same value.
	 */
	private final static int exportId = StringUtils.toCode("EXP");

	final AppContext host;
	private final MenuRequests eventSet;

	public static FeatureFactoryBase createFactory(AppContext host) {
		return new ExportFactory(
				host,
				ResourceIds.core_submenu_print_map,
				host);
	}

	public MapExportHandler(AppContext host) {
		this.host = host;
		eventSet = host.getUi().getMenuBar().getRequests();
	}

	@Override
	public void onStart(GeocodeQuery runner) {
		// The three listeners are registered here rather than in the constructor, so the menu
		// entry appears only after onStart has run.
		eventSet.defaultItemsRequest.addListener(this, 100);
		eventSet.availableItemsRequest.addListener(this);
		eventSet.itemRequest.addListener(this);
	}

	private MenuEntryWrapper createExportAction(ActionMenu menu) {
		final ExportClickListener clickListener = new ExportClickListener(this, this);

		return new MenuEntryWrapper(
				new IconMenuItem2(exportId, Resources.getString(ResourceIds.core_submenu_print_map), DrawableIds.app_action_map_24)
						.setClickListener(clickListener));
	}

	@Override
	public void onEvent(EventKey eventRaised, EventData e) {
		if (eventRaised == eventSet.defaultItemsRequest) {
			ActionMenu menu = e.get(ActionMenu.class);
			DefaultMenuItemList entries = e.get(DefaultMenuItemList.class);
			entries.add(createExportAction(menu));
		}
		else if (eventRaised == eventSet.availableItemsRequest) {
			BaseMenuView menu = e.get(BaseMenuView.class);
			menu.addItem(
					exportId,
					Resources.getString(ResourceIds.core_submenu_print_map),
					DrawableIds.app_action_map_24, null);
		}
		else if (eventRaised == eventSet.itemRequest
				&& e.get(Integer.class).intValue() == exportId) {
			// Reached only when the requested Integer id equals exportId; the built entry goes
			// back through setResult, and requests for other ids are left alone.
			e.setResult(createExportAction(e.get(ActionMenu.class)));
		}
	}
}
