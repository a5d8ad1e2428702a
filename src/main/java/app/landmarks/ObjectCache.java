package app.landmarks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects shared app-wide under a text key, so that one instance stands for each key.
 */
public class ObjectCache {
	private static final ConcurrentHashMap<String, Object> shared = new ConcurrentHashMap<>();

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
