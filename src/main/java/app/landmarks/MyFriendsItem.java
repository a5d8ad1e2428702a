/*
 * Explorer category for the friends list, built on the cache's root folder. It is not a drop
 * target, its detail joins the provider title and the friends title, and resolveNext returns
 * MyLandmarksEntry every time. ExplorerPresenter2 shows the user list when this item is browsed.
 */
package app.landmarks;

public class MyFriendsItem extends ExplorerItem {

	//==========================================================
	// CONSTRUCTORS
	//==========================================================

	public MyFriendsItem(LandmarksSession session) {
		super(session, session.getCache().getRootFolder());
	}

	//==========================================================
	// METHODS
	//==========================================================
	
	@Override
	public boolean isCategory() {
		return true;
	}
	
	@Override
	public boolean isEmptyFirst() {
		return false;
	}
	
	@Override
	public boolean isDropTarget() {
		return false;
	}
	
	public String getFriendsTitle() {
		return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_friends_title);
	}
	
	public String getFriendsDetail() {
		// For example, titles Landmarks and Friends give the detail "Landmarks > Friends".
		return this.getTitleText() + " > " + this.getFriendsTitle();
	}
	
	@Override
	public String getDescription() {
		return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_friends_desc);
	}

	@Override
	public CharSequence getSummary() {
		return this.getFriendsTitle();
	}

	@Override
	public CharSequence getDetail() {
		return this.getFriendsDetail();
	}
	
	@Override
	public Place resolveNext() {
		
		return new MyLandmarksEntry();
	}
	
}
