package app.landmarks;

import java.util.Set;
import java.util.TreeMap;

/**
 * Named text fields of an item (name, comment, url, ...), kept in the order they were put, and
 * the records that others keep on the same item, each under its key (a user id), in key order.
 */
public class BackupMetadata extends Attributes {

	private TreeMap<String, BackupMetadata> children = null;

	/** The record under the key, or null when there is none. */
	public BackupMetadata getChild(String key) {
		return children != null ? children.get(key) : null;
	}

	/** The record under the key, made empty when there is none. */
	public BackupMetadata getOrCreateChild(String key) {
		if (children == null) children = new TreeMap<>();
		return children.computeIfAbsent(key, k -> new BackupMetadata());
	}

	/**
	 * The keys of the records kept under this one, in key order, or null when there are none;
	 * the keys of the fields are keySet().
	 */
	@Override
	public Set<String> getKeys() {
		return children != null ? children.keySet() : null;
	}
}
