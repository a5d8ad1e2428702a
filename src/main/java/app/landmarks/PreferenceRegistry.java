package app.landmarks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The coordinate formats by key ("utm", "geouri", ...), in the order registered: each with its
 * label and the SearchItem (its id is the key) that reads a location typed in that format. The
 * search's coordinate ("project") list offers them.
 */
public final class PreferenceRegistry {

	private static final Map<String, SearchMenuEntry> entries = new LinkedHashMap<>();

	private PreferenceRegistry() {
	}

	public static synchronized void register(String key, CharSequence label, SearchItem item) {
		entries.put(key, SearchMenuEntry.create(key, label, null, null, null, null, item));
	}

	/** The entry of the format with this key, null when there is none. */
	public static synchronized SearchMenuEntry findMenuItem(String key) {
		return entries.get(key);
	}

	/**
	 * The item of the format with this key; when there is none, with orFirst the first format's
	 * (null while none is registered).
	 */
	public static synchronized SearchItem findItem(String key, boolean orFirst) {
		SearchMenuEntry entry = entries.get(key);
		if (entry == null && orFirst && !entries.isEmpty()) {
			entry = entries.values().iterator().next();
		}
		return entry != null ? entry.getItem() : null;
	}

	/** The label of the format with this key, or def when there is none. */
	public static synchronized CharSequence getLabel(String key, CharSequence def) {
		final SearchMenuEntry entry = entries.get(key);
		return entry != null ? entry.getTitle() : def;
	}

	/** The coordinate system of the format with this key; with orFirst as findItem does. */
	public static CoordinateSystem getValue(String key, boolean orFirst) {
		return (CoordinateSystem) findItem(key, orFirst);
	}

	/** Adds the entries of all formats to items. */
	public static synchronized void addItems(List<SearchMenuEntry> items) {
		items.addAll(entries.values());
	}
}
