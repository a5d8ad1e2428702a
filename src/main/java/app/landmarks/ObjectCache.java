package app.landmarks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects shared app-wide under a text key, so that one instance stands for each key; an instance
 * is such a cache of its own.
 */
public class ObjectCache {
	private static final ConcurrentHashMap<String, Object> shared = new ConcurrentHashMap<>();

	private final String name;
	private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

	/** A cache of its own, named for the log. */
	public ObjectCache(String name) {
		this.name = name;
	}

	/** Keeps the value under the key unless the key already has one; gives the one kept. */
	public Object intern(Object value, Object key) {
		final Object before = values.putIfAbsent(key, value);
		return before != null ? before : value;
	}

	/** Keeps the value under the key, in place of any before it; gives the value. */
	public Object put(Object value, Object key) {
		values.put(key, value);
		return value;
	}

	/** The value under the key, or null. */
	public Object get(Object key) {
		return values.get(key);
	}

	public void evict(Object key) {
		if (values.remove(key) != null) Log.debug(this, name + ": evicted " + key);
	}

	public void clear() {
		values.clear();
	}

	/** The object under the key when it is of the type, else null. */
	public static Object get(String key, Class<?> type) {
		final Object value = shared.get(key);
		return type.isInstance(value) ? value : null;
	}

	/** Keeps the value unless the key already has one; gives the one kept. */
	public static Object putIfAbsent(String key, Object value) {
		final Object before = shared.putIfAbsent(key, value);
		return before != null ? before : value;
	}
}
