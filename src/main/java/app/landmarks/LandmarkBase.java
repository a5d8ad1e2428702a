package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A landmark as the explorer lists it: an item (data) with its name, icon, the state it shows and
 * what selecting, opening and editing it do. Subclasses say what each of these is for their items.
 */
public abstract class LandmarkBase implements ListItem {

	protected final HostContext host;
	/** The item that the landmark stands for. */
	protected final Object data;
	/** Ids of the generic name (string), the icon and the icon's overlay (drawables; 0: none). */
	protected int nameId;
	protected int iconId;
	protected int iconOverlay;
	protected final LandmarkActions actions = LandmarkActions.instance;

	protected LandmarkBase(HostContext host, Object data) {
		this.host = host;
		this.data = data;
	}

	@Override
	public ProximityItemSource getLandmark() {
		return getSource();
	}

	public abstract MapTarget getTarget();

	public abstract GeoQuery getQuery();

	public abstract Object getData();

	public abstract CharSequence getLabel();

	/** What alerts made from this landmark are made from. */
	public abstract ProximityItemSource getSource();

	public abstract boolean isEnabled();

	public abstract void setEnabled(boolean enabled);

	/** The rank of the landmark's kind among the kinds a list shows. */
	public abstract int getPriority();

	public abstract Drawable getIcon();

	public abstract boolean isExpandable();

	public abstract boolean isSelectable();

	public abstract void select(ExplorerSession session);

	public abstract boolean canOpen();

	public abstract void open(ExplorerSession session);

	public abstract boolean canEdit();

	public abstract void edit(ExplorerSession session);
}
