package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * An online item that holds others (a set, the public waypoints): it makes its children's items
 * and gives their icons; its menus answer no until a kind allows them.
 */
public abstract class ExplorerGroup extends ExplorerElement implements ChildFactory {

	/** The title of the create action in the group (a string id, 0 for none). */
	protected int createTitleId;

	protected ExplorerGroup(LandmarkFolders explorer, Object node) {
		super(explorer, node);
	}

	public Drawable getChildIcon(int childPosition) {
		return ResourceDrawables.getDrawable(getChildIconId(childPosition));
	}

	public int getChildIconId(int childPosition) {
		return DrawableIds.landmarks_explorer_cell_waypoint_36;
	}

	public void openMenu(ExplorerDialog menu, ActionCallback callback) {
	}

	public void showMenu(ExplorerDialog menu, ActionCallback callback) {
	}

	public boolean canShare() {
		return false;
	}

	public boolean canMove() {
		return false;
	}

	public void showMoveDialog(ExplorerDialog menu, ActionCallback callback) {
	}

	public boolean isSetOwned() {
		return false;
	}

	public void confirmDelete(ExplorerDialog menu, ActionCallback callback) {
	}

	public boolean canRename() {
		return false;
	}
}
