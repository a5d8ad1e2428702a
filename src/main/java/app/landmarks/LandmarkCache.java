package app.landmarks;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One landmark per item: the landmark made for an item is found again from it while both live. The
 * landmark is held weakly too, as it holds its item and would keep the entry for good.
 */
public final class LandmarkCache {

	private static final Map<Object, WeakReference<Object>> landmarks = new WeakHashMap<>();

	private LandmarkCache() {
	}

	/** The landmark kept for the item, if it is of the type, else null. */
	public static synchronized Object find(Object item, Class<?> type) {
		final WeakReference<Object> ref = landmarks.get(item);
		final Object landmark = ref == null ? null : ref.get();
		return type.isInstance(landmark) ? landmark : null;
	}

	/** Keeps the landmark for the item, and returns it. */
	public static synchronized Object register(Object item, Object landmark) {
		landmarks.put(item, new WeakReference<>(landmark));
		return landmark;
	}
}
