package app.landmarks;

import java.util.ArrayList;

/**
 * A collection of features (a point collection) as one clipboard entry.
 */
public class EntryGroup {

	private final ArrayList<CacheEntry> entries;

	public EntryGroup(ArrayList<CacheEntry> entries) {
		this.entries = entries;
	}

	public int getCount() {
		return entries.size();
	}

	public ArrayList<CacheEntry> getEntries() {
		return entries;
	}
}
