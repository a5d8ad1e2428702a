package app.landmarks;

import java.util.ArrayList;

/**
 * The entries that an action takes (an explorer's clipboard, dropped onto a place): their count,
 * and whether some or all of them stand for objects of a type.
 */
public class ActionContext {

	private final ArrayList<ActionEntry> entries = new ArrayList<>();

	public void add(ActionEntry entry) {
		entries.add(entry);
	}

	/** The entry alone is on the clipboard (a folder copied or cut); any other item (a folder renamed or deleted) empties it. */
	public void select(Object item) {
		entries.clear();
		if (item instanceof ActionEntry) {
			entries.add((ActionEntry) item);
		}
	}

	public void clear() {
		entries.clear();
	}

	public ArrayList<ActionEntry> getEntries() {
		return entries;
	}

	public int getCount() {
		return entries.size();
	}

	public boolean hasType(Class type) {
		for (ActionEntry entry : entries) {
			if (entry.getAs(type) != null) {
				return true;
			}
		}
		return false;
	}

	public boolean isAllOfType(Class type) {
		for (ActionEntry entry : entries) {
			if (entry.getAs(type) == null) {
				return false;
			}
		}
		return !entries.isEmpty();
	}

	/** Whether the entries move themselves (all were cut). */
	public boolean isLink() {
		for (ActionEntry entry : entries) {
			if (!entry.isLink()) {
				return false;
			}
		}
		return true;
	}
}
