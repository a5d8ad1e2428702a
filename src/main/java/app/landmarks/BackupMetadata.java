package app.landmarks;

import java.util.LinkedHashMap;

/**
 * Named text fields of an item (name, comment, url, ...), kept in the order they were put.
 */
public class BackupMetadata extends LinkedHashMap<String, String> {

	/** The field's value, or null when it is not set. */
	public String getValue(String key) {
		return get(key);
	}
}
