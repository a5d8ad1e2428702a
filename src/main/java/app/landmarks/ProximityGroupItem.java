/*
 * Shows one group of proximity alerts as a single list entry whose data is the LandmarkGroup. of()
 * keeps one instance per group through LandmarkCache, so repeated calls return the same entry. The
 * entry's on state is worked out from the group's alerts, and setting it switches each alert and
 * then tells the owner. It has no target, query or source, and it can't be opened or edited.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A group of proximity alerts as the list shows it: one entry, on when any of its alerts is on;
 * switching it switches them all.
 */
public class ProximityGroupItem extends LandmarkBase {

	private final LandmarkOwner owner;

	/** The one entry of the group. */
	public static ProximityGroupItem of(LandmarkOwner owner, LandmarkGroup group) {
		// Looks for an entry already cached for this group, and builds and registers a new one
		// only when none is found, returning the registered value.
		final ProximityGroupItem instance = (ProximityGroupItem) LandmarkCache.find(group, ProximityGroupItem.class);
		return instance == null ? (ProximityGroupItem) LandmarkCache.register(group, new ProximityGroupItem(owner, group)) : instance;
	}

	private ProximityGroupItem(LandmarkOwner owner, LandmarkGroup group) {
		super(owner.getHost(), group);
		this.owner = owner;
		nameId = ResourceIds.landmarks_explorer_category_proximities;
		iconId = DrawableIds.landmarks_explorer_cell_proximity_36;
	}

	private LandmarkGroup getGroup() {
		return (LandmarkGroup) data;
	}

	/** A group has no one place. */
	@Override
	public MapTarget getTarget() {
		return null;
	}

	@Override
	public GeoQuery getQuery() {
		return null;
	}

	@Override
	public Object getData() {
		return data;
	}

	@Override
	public CharSequence getLabel() {
		// The group's own name wins, so only an unnamed group, such as the top group of single
		// alerts, shows the proximities category label.
		return getGroup().getName() != null ? getGroup().getName() : Resources.getString(nameId);
	}

	/** No alert is made from alerts. */
	@Override
	public ProximityItemSource getSource() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		// An empty group gives false, and every entry must be a ProximityItem or the cast fails.
		for (CacheEntry item : getGroup().getItems()) {
			if (((ProximityItem) item).isEnabled()) return true;
		}
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		for (CacheEntry item : getGroup().getItems()) {
			((ProximityItem) item).setEnabled(enabled);
		}
		owner.notifyChanged(false);
	}

	@Override
	public int getPriority() {
		return 25;
	}

	@Override
	public Drawable getIcon() {
		return LandmarkIcons.get(iconId, iconOverlay);
	}

	@Override
	public boolean isExpandable() {
		return true;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void select(ExplorerSession session) {
		actions.run(session, data);
	}

	@Override
	public boolean canOpen() {
		return false;
	}

	@Override
	public void open(ExplorerSession session) {
	}

	@Override
	public boolean canEdit() {
		return false;
	}

	@Override
	public void edit(ExplorerSession session) {
	}
}
