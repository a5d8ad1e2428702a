package app.landmarks;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The explorer's wrappers of the online nodes, one of each class per node, kept while the node
 * lives; evict drops a node's wrappers when it changes.
 */
public final class NodeCache {

	private static final Map<Object, Map<Class, Object>> wrappers = new WeakHashMap<>();

	private NodeCache() {
	}

	public static synchronized <T> T find(Object node, Class<T> type) {
		final Map<Class, Object> found = wrappers.get(node);
		return found != null ? type.cast(found.get(type)) : null;
	}

	/** Keeps the wrapper unless one of its class is kept already; returns the one kept. */
	public static synchronized <T> T store(Object node, T wrapper) {
		Map<Class, Object> found = wrappers.get(node);
		if (found == null) {
			found = new HashMap<>();
			wrappers.put(node, found);
		}
		final Object kept = found.get(wrapper.getClass());
		if (kept != null) {
			return (T) kept;
		}
		found.put(wrapper.getClass(), wrapper);
		return wrapper;
	}

	public static synchronized void evict(Object node) {
		wrappers.remove(node);
	}
}
