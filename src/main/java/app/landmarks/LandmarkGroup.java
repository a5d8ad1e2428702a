package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of landmarks, inside another group or at the top (no parent).
 */
public class LandmarkGroup {

	private final String name;
	private final LandmarkGroup parent;
	private final List<CacheEntry> items = new ArrayList<>();

	public LandmarkGroup(String name, LandmarkGroup parent) {
		this.name = name;
		this.parent = parent;
	}

	/** The name, or null. */
	public String getName() {
		return name;
	}

	/** The group this one is in, or null at the top. */
	public LandmarkGroup getParent() {
		return parent;
	}

	public void add(CacheEntry item) {
		items.add(item);
	}

	public List<CacheEntry> getItems() {
		return items;
	}

	public int size() {
		return items.size();
	}
}
