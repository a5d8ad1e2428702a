/*
 * Section of users for the friends place. Each row shows a user's title with no subtitle, and a
 * click browses that user. The item menu offers browse, details and delete, and its choices return
 * through UserMenuListener, which calls browseUser, showUserDetails, or deleteUser by way of the
 * delete confirmation. Each of these forwards to the LdksActions store with this adapter's host.
 */
package app.landmarks;

import java.util.ArrayList;

public class UserCategoryAdapter extends ExplorerListAdapterBase
{

	//==============================================
	// MEMBERS
	//==============================================

	private final LdksActions store;
	/**
	 * Elements are cast to LabeledId wherever they are read, so the list must hold only LabeledId
	 * values.
	 */
	private final ArrayList users;

	//==============================================
	// OVERRIDES
	//==============================================

	public UserCategoryAdapter(ExplorerPage context, LdksActions store, ArrayList users) {
		super(context);
		this.store = store;
		this.users = users;
	}

	@Override
	public CharSequence getHeader()
	{
		return getCategoryTitle();
	}

	@Override
	public CharSequence getItemSubtitle(int index)
	{
		return getItemDescription(index);
	}

	@Override
	public CharSequence getItemTitle(int index)
	{
		return getUserName(index);
	}

	public String getCategoryTitle() {
		return Resources.getString(ResourceIds.landmarks_ldks_explorer_category_friends);
	}

	@Override
	protected int getItemCount() {
		return users.size();
	}

	@Override
	public int getCellLayoutId(int index) {
		return DrawableIds.atk_toolkit_explorer_cell_user_36;
	}

	@Override
	public boolean isSelectable(int index) {
		return true;
	}

	@Override
	public final int getItemHeight(int index) {
		// Every row reports the same fixed height of 18.
		return 18;
	}

	public String getUserName(int index) {
		return ((LabeledId)this.users.get(index)).getTitle();
	}

	public String getItemDescription(int index) {
		return null;
	}

	void browseUser(LabeledId user) {
		this.store.showFolder(this.host, user);
	}

	void deleteUser(LabeledId user) {
		this.store.removeFolderItem(this.host, user);
	}

	void showUserDetails(LabeledId user) {
		this.store.getFolders().showDetails(this.host, user);
	}
	
	@Override
	public void onItemClicked(int index, ItemView event) {
		// The index must be within the users list, or get throws.
		LabeledId user = (LabeledId)this.users.get(index);
		this.browseUser(user);
	}

	@Override
	public boolean showItemMenu(int index) {
		LabeledId user = (LabeledId)this.users.get(index);
		UserMenuListener listener = new UserMenuListener(this, user);
		BaseMenuView menu = new BaseMenuView(this.context.getContext());
		menu.reset();
		menu.setDefaultLayoutMode();
		menu.setGroup(ColorIds.atk_framework_group_default);
		menu.addItem(ResourceIds.core_button_browse, DrawableIds.app_action_browse_24);
		menu.addItem(ResourceIds.core_button_details, DrawableIds.app_action_details_view_24);
			
		// Delete sits in a separate edit entry with its own group and delete colour, apart from
		// browse and details.
		MenuEntry entry = new MenuEntry(ResourceIds.core_button_edit, 100).setGroup(ColorIds.atk_framework_group_edit);
		entry.addItem(ResourceIds.core_button_delete, DrawableIds.app_action_delete_24).
			setColor(ColorIds.atk_framework_group_delete);
		menu.addEntry(entry);

		menu.show(listener, this.getUserName(index));
		// Always reports the menu as shown.
		return true;
	}
	
}
