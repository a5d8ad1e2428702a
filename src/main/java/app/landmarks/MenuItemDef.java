package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * The entry that stands for a feature in the menus: its title, its weight (lower first) and icon.
 */
public class MenuItemDef implements MenuElement {

	private final int titleId;
	private final int weight;
	private final Drawable icon;

	public MenuItemDef(int titleId, int weight, Drawable icon) {
		this.titleId = titleId;
		this.weight = weight;
		this.icon = icon;
	}

	@Override
	public int getWeight() {
		return weight;
	}
}
