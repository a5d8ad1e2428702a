/*
 * Explorer category for public landmarks, built on the page sync root. It accepts drops, is shown
 * empty first, and its summary and detail both return the public landmarks title. Browsing it
 * makes ExplorerPresenter2 queue the public root request, and like MyFriendsItem its resolveNext
 * returns MyLandmarksEntry.
 */
package app.landmarks;

public class PublicLandmarksItem extends ExplorerItem
{
	//==========================================================
	// CONSTRUCTORS
	//==========================================================

	public PublicLandmarksItem(LandmarksSession session) {
		super(session, session.getPageSync().getRoot());
	}
	
	//==========================================================
	// METHODS
	//==========================================================
	
	@Override
	public boolean isCategory() {
		return true;
	}
	
	@Override
	public boolean isDropTarget() {
		return true;
	}
	
	@Override
	public boolean isEmptyFirst() {
		// Of the three category items, only this one returns true here.
		return true;
	}
	
	public String getPublicTitle() {
		return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_public_landmarks_title);
	}
	
	public String getPublicDetail() {
		return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_public_landmarks_title);
	}
	
	@Override
	public String getDescription() {
		return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_public_landmarks_desc);
	}

	@Override
	public boolean isNavigable() {
		return true;
	}
	
	@Override
	public CharSequence getSummary() {
		return this.getPublicTitle();
	}
	
	@Override
	public CharSequence getDetail() {
		return this.getPublicDetail();
	}

	@Override
	public Place resolveNext()
	{
		return new MyLandmarksEntry();
	}
	
}
