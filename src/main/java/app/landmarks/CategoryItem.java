package app.landmarks;

import java.util.ArrayList;

/**
 * A category of a CategoryGroup: its title (a string id, 0 for none), its place among the
 * categories and its actions (ActionProvider), in the order they were added.
 */
public class CategoryItem {

	private final int titleId;
	private final int order;
	private final ArrayList actions = new ArrayList();

	public CategoryItem(int titleId, int order) {
		this.titleId = titleId;
		this.order = order;
	}

	public int getTitleId() {
		return titleId;
	}

	public int getOrder() {
		return order;
	}

	public ArrayList getActions() {
		return actions;
	}
}
