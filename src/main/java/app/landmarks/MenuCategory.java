package app.landmarks;

import android.content.Context;

/**
 * A category list: a list menu whose entries parts add when the map module raises it for a
 * location. refresh shows the rows added since it was shown.
 */
public class MenuCategory extends BaseMenuView {

	public MenuCategory(Context context) {
		super(context);
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyChanged();
		}
	}
}
