package app.landmarks;

import java.util.LinkedHashSet;

/**
 * The keys of the online regions whose data changed and wait to be synced, in order.
 */
public final class SyncQueue {

	private static final LinkedHashSet<String> keys = new LinkedHashSet<>();

	private SyncQueue() {
	}

	public static synchronized void enqueue(String key) {
		keys.add(key);
	}
}
