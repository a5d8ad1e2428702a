package app.landmarks;

import java.util.ArrayList;

/**
 * The entries that features put on the action bar (MenuModule.getMenuBar), ready before the screen
 * is: the tools group and the options group (shown behind the "Options" row), the requests by
 * which features offer entries when the bar is built, and the badges that tint its button.
 */
public class MenuBar {

	private final MenuRequests requests = new MenuRequests();
	private final MenuGroup toolsMenu = new MenuGroup(ResourceIds.landmarks_create_dialog_category_tools);
	private final MenuGroup optionsMenu = new MenuGroup(ResourceIds.core_submenu_title_options).expand();
	private final ArrayList<BadgeCount> badges = new ArrayList<>();

	public MenuRequests getRequests() {
		return requests;
	}

	public MenuGroup getToolsMenu() {
		return toolsMenu;
	}

	public MenuGroup getOptionsMenu() {
		return optionsMenu;
	}

	public void showBadge(BadgeCount badge) {
		if (!badges.contains(badge)) {
			badges.add(badge);
		}
	}

	public void hideBadge(BadgeCount badge) {
		badges.remove(badge);
	}

	/** The largest count of the badges shown, 0 with none. */
	public int getBadgeLevel() {
		int level = 0;
		for (BadgeCount badge : badges) {
			level = Math.max(level, badge.getVisibleCount());
		}
		return level;
	}
}
