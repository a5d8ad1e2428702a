/*
 * Holds a title and a list of items for one section and builds its view on demand. createView
 * stacks a header and then one horizontal row per item, in the order add was called.
 * MenuEnvironment supplies the context and calls createView for each section a provider returns.
 */
package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A titled section of items that an explorer page shows for a PlaceMenuProvider: the title, then
 * a row per item (its icon, title and description). A tap selects a selectable item, a long press asks it for
 * its menu.
 */
public class MenuSection {

	private final MenuEnvironment env;
	private final CharSequence title;
	private final int order;
	private final ArrayList<BaseItem> items = new ArrayList<>();

	public MenuSection(MenuEnvironment env, CharSequence title, int order) {
		this.env = env;
		this.title = title;
		this.order = order;
	}

	public void add(BaseItem item) {
		items.add(item);
	}

	public int getOrder() {
		return order;
	}

	/**
	 * A new view tree is built on every call, so items added later show up only in a view built
	 * after they were added.
	 */
	public View createView() {
		final LinearLayout block = StyleProvider.get().createLinearLayout(env.getContext(), LinearLayout.VERTICAL);
		block.addView(new HeaderBase(env.getContext(), title), LayoutConstants.PARAMS_FILL);
		for (final BaseItem item : items) {
			final LinearLayout row = StyleProvider.get().createLinearLayout(env.getContext(), LinearLayout.HORIZONTAL, android.view.Gravity.CENTER_VERTICAL);
			// The icon and the description are skipped when null, so a row may hold only its
			// title.
			if (item.getDrawable() != null) {
				row.addView(StyleProvider.get().createIcon(env.getContext(), item.getDrawable()));
			}
			final LinearLayout text = StyleProvider.get().createLinearLayout(env.getContext(), LinearLayout.VERTICAL);
			text.addView(StyleProvider.get().createTextView(env.getContext(), StyleIds.atk_framework_dialog_complex_title, item.getTitle()));
			if (item.getDescription() != null) {
				text.addView(StyleProvider.get().createTextView(env.getContext(), StyleIds.atk_framework_dialog_complex_description, item.getDescription()));
			}
			row.addView(text);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on an item that is not selectable does nothing.
					if (item.isSelectable()) {
						item.onSelect();
					}
				}
			});
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// The long press counts as handled only when the item has a menu. When this
					// returns false, Android goes on to treat the press as an ordinary tap on
					// release.
					return item.hasMenu();
				}
			});
			block.addView(row, LayoutConstants.PARAMS_FILL);
		}
		return block;
	}
}
