package app.landmarks;

import java.util.ArrayList;

/**
 * A group in the tree of items: its label, its parent group (null at the top) and its entries.
 */
public class NodeGroup {
	private final NodeGroup parent;
	protected final Label label;
	protected final ArrayList<CacheEntry> entries = new ArrayList<>();

	public NodeGroup(NodeGroup parent, Label label) {
		this.parent = parent;
		this.label = label;
	}

	public CacheEntry getEntry(int index) {
		return entries.get(index);
	}

	public java.util.List<CacheEntry> getEntries() {
		return entries;
	}

	public int getItemCount() {
		return entries.size();
	}

	public void addWaypoint(CacheEntry entry) {
		entries.add(entry);
	}

	/** Empties the group, so that it is filled again. */
	public void reset() {
		entries.clear();
	}

	/** The group's named fields (a region keeps its folder's path under "path"). */
	public Label getLabel() {
		return label;
	}

	/** The nearest RootNode up the parents, this group included; null when there is none. */
	public RootNode getRoot() {
		for (NodeGroup group = this; group != null; group = group.parent) {
			if (group instanceof RootNode) return (RootNode) group;
		}
		return null;
	}

	/** Adds the entry, or puts it in place of an equal one. */
	public void attach(CacheEntry entry) {
		final int i = entries.indexOf(entry);
		if (i >= 0) entries.set(i, entry);
		else entries.add(entry);
	}

	public void removeChild(CacheEntry entry) {
		entries.remove(entry);
	}
}
