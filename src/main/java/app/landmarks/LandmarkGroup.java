package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of landmarks, inside another group or at the top (no parent). In a landmark file
 * (LandmarkFiles) it holds its entries in order, each with its kind: a folder (another group), a
 * point (CacheEntry), a point collection, a route, a track or a polygon.
 */
public class LandmarkGroup {

	private final Label metadata;
	private final LandmarkGroup parent;
	private final List<CacheEntry> items = new ArrayList<>();
	private final List<Integer> kinds = new ArrayList<>();
	private final List<Object> entries = new ArrayList<>();
	/** The backup whose root this is, saved by close; null for other groups. */
	LandmarkBackup backup;

	public LandmarkGroup(String name, LandmarkGroup parent) {
		this(new Label(name), parent);
	}

	public LandmarkGroup(Label metadata, LandmarkGroup parent) {
		this.metadata = metadata;
		this.parent = parent;
	}

	/** The name, or null. */
	public String getName() {
		return metadata.getText();
	}

	/** The named fields of the group (name, desc, ...); the root's are the file's header. */
	public Label metadata() {
		return metadata;
	}

	/** Adds a folder of the kind (100) with the label, and returns it. */
	public LandmarkGroup child(int kind, Label label) {
		final LandmarkGroup child = new LandmarkGroup(label, this);
		add(kind, child);
		return child;
	}

	/** Adds an entry of the kind (LandmarkFiles.FOLDER ... POLYGON). */
	public void add(int kind, Object entry) {
		kinds.add(kind);
		entries.add(entry);
	}

	public int entryCount() {
		return entries.size();
	}

	public int kindAt(int index) {
		return kinds.get(index);
	}

	public Object entryAt(int index) {
		return entries.get(index);
	}

	/** Ends the writing of the group: the root of a backup saves the backup to its file. */
	public void close() throws java.io.IOException {
		if (backup != null) {
			LandmarkFiles.write(backup, backup.file());
		}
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
