package app.landmarks;

/**
 * The action bar's button of the MenuBar: its popup shows the tools group, the entries that
 * features give when asked (MenuRequests.defaultItemsRequest, with the ActionMenu and a
 * DefaultMenuItemList to add MenuEntry2s to), the app menu's entries (EventSource.menuEvent, with a
 * BaseMenuView to add items to), and the options group. The bar's badges tint it.
 */
public class MenuBarButton extends MenuButton {

	private final MenuBar bar;

	public MenuBarButton(ActionMenu menu, MenuBar bar) {
		super(menu, DrawableIds.app_action_tools_24);
		this.bar = bar;
		addChildItem(bar.getToolsMenu(), 0);
		final DefaultMenuItemList entries = new DefaultMenuItemList();
		EventRegistry.fire(bar.getRequests().defaultItemsRequest, menu, entries);
		for (Object entry : entries) {
			items.addSorted(((MenuEntry2) entry).getItem());
		}
		// the app menu's entries, which the listeners of EventSource.menuEvent add to a list menu
		final BaseMenuView appMenu = new BaseMenuView(AppShell.getSession().getContext());
		EventRegistry.fire(AppShell.getSession().getEventSource().menuEvent, appMenu);
		for (Object row : appMenu.getItems()) {
			final MenuItem item = (MenuItem) row;
			addChildItem(new IconMenuItem2(item.getId(), item.getTitle(), item.getIcon()).setClickListener(item.getAction()), 90);
		}
		addChildItem(bar.getOptionsMenu(), 100);
	}

	@Override
	public int getBadgeLevel() {
		return bar.getBadgeLevel();
	}
}
