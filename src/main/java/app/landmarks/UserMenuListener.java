package app.landmarks;

/**
 * Handles the item menu for one user of UserCategoryAdapter. Browse and details act at once, while
 * delete wraps the user in a DeleteUserAction and hands it to a delete confirmation titled with
 * the user's name.
 */
class UserMenuListener implements MenuEvent {
	final UserCategoryAdapter owner;
	
	private final LabeledId user;

	UserMenuListener(UserCategoryAdapter owner, LabeledId user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int resId) {
		
		if (resId == ResourceIds.core_button_browse) this.owner.browseUser(this.user);
		else if (resId == ResourceIds.core_button_details) this.owner.showUserDetails(this.user);
		else if (resId == ResourceIds.core_button_delete) {
			
			// This listener serves as both the action's listener and its owner.
			DeleteUserAction action = new DeleteUserAction(this, this, this.user);
			DialogFactory.confirmDelete(this.owner.host.getHost(), action, this.user.getTitle());
		}
	}

}
