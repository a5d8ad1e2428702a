package app.landmarks;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One landmark per item: the landmark made for an item is kept while the item lives, and found
 * again from it.
 */
public final class LandmarkCache {

	private static final Map<Object, Object> landmarks = new WeakHashMap<>();

	private LandmarkCache() {
	}

	/** The landmark kept for the item, if it is of the type, else null. */
	public static synchronized Object find(Object item, Class<?> type) {
		final Object landmark = landmarks.get(item);
		return type.isInstance(landmark) ? landmark : null;
	}

	/** Keeps the landmark for the item, and returns it. */
	public static synchronized Object register(Object item, Object landmark) {
		landmarks.put(item, landmark);
		return landmark;
	}
}
