/*
 * Explorer place for one folder, given by a LocalAccess key. A lower bound of 1 marks the top
 * folder, which gets the My Landmarks title and description and shows its encoded upper bound as
 * detail. Other folders show their label, with " > " before it when their range starts at 1.
 * resolveNext leads from the top folder to MyLandmarksEntry or MyFriendsItem, depending on the
 * session id, and from other folders to the cached folder for the key's range.
 */
package app.landmarks;

public class FolderItem extends ExplorerItem {

	//==========================================================
	// CONSTRUCTORS
	//==========================================================

	public FolderItem(LandmarksSession session, LocalAccess path) {
		super(session, path);
	}
	
	//==========================================================
	// EQUALS, HASHCODE, TOSTRING
	//==========================================================

	@Override
	public String toString() { 
		return ((AccessKey)data).toString();
	}
	
	@Override
	public boolean equals(Object o) {
		// Two items are equal when their keys have the same bounds; anything that is not a
		// FolderItem is unequal.
		return o instanceof FolderItem ? ((AccessKey)data).sameBounds((AccessKey)((FolderItem)o).data) : false;
	}
	
	@Override
	public int hashCode() {
		return ((AccessKey)data).hashCode();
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
		return false;
	}
	
	public String buildTitle() {
		
		if(((AccessKey)data).getLowerBound() == 1) {
			
			return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_landmarks_title);
		}
		
		return ((AccessKey)data).getLabel();
	}
	
	public String buildDetailText() {
		
		if(((AccessKey)data).getLowerBound() == 1) {
			
			// For the top folder the detail is the encoded upper bound in single quotes.
			return "'" + LdksUtils.encodeId(((AccessKey)data).getUpperBound()) + "'";
		}
		else if(((AccessKey)data).getRangeStart() == 1) return " > /" + ((AccessKey)data).getLabel();
		
		return "/" + ((AccessKey)data).getLabel();
	}
	
	@Override
	public String getDescription() {
		if(((AccessKey)data).getLowerBound() == 1) return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_landmarks_desc);
		
		return "";
	}
	
	@Override
	public boolean isNavigable() {
		return true;
	}
	
	@Override
	public CharSequence getSummary() {
		return this.buildTitle();
	}
	
	@Override
	public CharSequence getDetail() {
		return this.buildDetailText();
	}
	
	@Override
	public Place resolveNext() {
		
		Place next = null;
		
		if(((AccessKey)data).getLowerBound() == 1) {
			// The top folder leads to MyLandmarksEntry only when its range end equals the session
			// id, and to MyFriendsItem otherwise.
			if(((AccessKey)data).getRangeEnd() == this.session.getSessionId()) next = new MyLandmarksEntry();
			else next = new MyFriendsItem(this.session);
		}
		else {
			
			LocalAccess path = this.session.getCache().findFolderIn(((AccessKey)data).getRangeStart(), ((AccessKey)data).getRangeEnd());
			// When no cached folder covers the range, next stays null.
			if(path != null) next = new FolderItem(this.session, path);
		}

		return next;
	}
	
}
