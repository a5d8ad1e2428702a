package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A landmark category's list (ItemListView) as a section of the Landmarks place: its title over a
 * row per landmark, "Disabled" under those that are off. A tap opens the landmark; a long press
 * lists its actions: edit, enabled, the list's commands for it alone (delete) and the features'.
 */
public class LandmarkCategoryAdapter extends BaseItemAdapter implements MenuEvent {

	private final LandmarksPage owner;
	private final ExplorerPage page;
	private final ItemListView list;
	private LandmarkBase current;

	LandmarkCategoryAdapter(LandmarksPage owner, ExplorerPage page, ItemListView list) {
		super(page.getContext());
		this.owner = owner;
		this.page = page;
		this.list = list;
	}

	private LandmarkBase item(int itemNo) {
		return (LandmarkBase) list.getItems().getItem(page.getHostContext(), itemNo);
	}

	@Override
	public CharSequence getHeader() {
		return list.getItems() instanceof ItemTable ? ((ItemTable) list.getItems()).getTitle() : null;
	}

	@Override
	protected int getItemCount() {
		return list.getItems().size();
	}

	@Override
	public CharSequence getItemName(int itemNo) {
		return item(itemNo).getLabel();
	}

	@Override
	public Drawable getItemIcon(int itemNo) {
		return item(itemNo).getIcon();
	}

	@Override
	public CharSequence getItemSubtitle(int itemNo) {
		return item(itemNo).isEnabled() ? null : Resources.getString(ResourceIds.geolocation_source_disabled);
	}

	@Override
	public void onItemClick(int itemNo, ItemView view) {
		if (item(itemNo).canOpen()) {
			owner.open(item(itemNo));
		}
	}

	@Override
	public boolean showItemMenu(int itemNo) {
		current = item(itemNo);
		for (int i = 0; i < getItemCount(); i++) {
			list.setSelected(i, i == itemNo);
		}
		final ItemActionsView actions = new ItemActionsView(page.getHostContext());
		if (current.canEdit()) {
			actions.getActions().addItem(ResourceIds.core_button_edit, DrawableIds.app_action_edit_24);
		}
		actions.getActions().addCheckItem(ResourceIds.landmarks_explorer_enabled, current.isEnabled());
		for (Object command : list.getCommands().getItems()) {
			actions.getActions().addItem((MenuItem) command);
		}
		return owner.showActions(actions, current, current.getLabel(), this);
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		if (id == ResourceIds.core_button_edit) {
			current.edit(null);
		} else if (id == ResourceIds.landmarks_explorer_enabled) {
			current.setEnabled(!current.isEnabled());
		}
	}
}
