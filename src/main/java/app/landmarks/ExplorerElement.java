package app.landmarks;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An online item in the explorer (a waypoint, a set, a public waypoint): the node it wraps, the
 * landmarks it belongs to, its name and icon. Its actions answer no until a kind allows them.
 */
public abstract class ExplorerElement extends DataPlace {

	protected final LandmarkFolders explorer;
	protected final Object node;
	protected Drawable icon;
	protected int nameId;
	protected int iconId;

	protected ExplorerElement(LandmarkFolders explorer, Object node) {
		super(node);
		this.explorer = explorer;
		this.node = node;
	}

	/** The node's name, else the name of its kind. */
	@Override
	public CharSequence getCaption() {
		final String name = node instanceof CacheEntry ? ((CacheEntry) node).getName() : null;
		return name != null || nameId == 0 ? name : Resources.getString(nameId);
	}

	private boolean selected;

	/** Whether the item is chosen for the map (the folder list). */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** The node when it is of the type, else null. */
	public Object getAs(Class type) {
		return get(type);
	}

	/** The provider the item comes from (a string id). */
	public int getTitleId() {
		return 0;
	}

	public Drawable getIcon() {
		return icon;
	}

	public int getIconId() {
		return iconId;
	}

	/** Draws the item on the map; true when it drew. */
	public boolean draw(DrawEvent event, Canvas canvas) {
		return false;
	}

	public boolean isExpandable() {
		return true;
	}

	public boolean isEditable() {
		return false;
	}

	public boolean isDeletable() {
		return false;
	}

	public void addToSession(ExplorerDialog menu) {
	}

	public boolean isOwned() {
		return false;
	}

	public void showMoveDialog(ExplorerDialog menu) {
	}

	public boolean canPublish() {
		return false;
	}

	public void publish(ExplorerDialog menu) {
	}

	public boolean canUnlink() {
		return false;
	}

	public void confirmDelete(ExplorerDialog menu) {
	}
}
