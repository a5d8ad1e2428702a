/*
 * Background task for deleting one user. UserMenuListener creates it and hands it to
 * DialogFactory.confirmDelete, and run() removes the captured user through the listener's owning
 * UserCategoryAdapter.
 */
package app.landmarks;

class DeleteUserAction extends BackgroundTask
{

	//==============================================
	// MEMBERS
	//==============================================

	final UserMenuListener listener;
	private final LabeledId user;

	//==============================================
	// CONSTRUCTORS
	//==============================================

	DeleteUserAction(UserMenuListener listener, Object owner, LabeledId user) {
		super(owner);
		this.listener = listener;
		this.user = user;
	}

	//==============================================
	// OVERRIDES
	//==============================================

	@Override
	public void run() {
		this.listener.owner.deleteUser(this.user);
	}

}
