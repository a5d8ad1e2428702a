package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of an alert set, gathered before its handler is built: groups of alerts. Single
 * alerts go into the unnamed group at the top, made when the first comes.
 */
public class ProximityHandlerBuilder {

	private final ArrayList<LandmarkGroup> groups = new ArrayList<>();

	public ProximityHandlerBuilder addItem(LandmarkItem item) {
		LandmarkGroup single = null;
		for (LandmarkGroup group : groups) {
			if (group.getName() == null && group.getParent() == null) {
				single = group;
				break;
			}
		}
		if (single == null) {
			addGroup(single = new ProximityGroup(null));
		}
		single.add((CacheEntry) item);
		return this;
	}

	public ProximityHandlerBuilder addGroup(LandmarkGroup group) {
		groups.add(group);
		return this;
	}

	public List<LandmarkGroup> getGroups() {
		return groups;
	}

	/** Whether any group holds an alert. */
	public boolean hasItems() {
		for (LandmarkGroup group : groups) {
			if (group.size() > 0) return true;
		}
		return false;
	}
}
