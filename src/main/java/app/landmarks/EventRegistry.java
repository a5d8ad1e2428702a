package app.landmarks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the event groups, and the helpers that raise events. A group lists its keys with
 * register in registerEvents or initEvents, which bindAll calls once; clear resets the listed keys
 * and fire raises them in that order with the arguments bind gave.
 */
public class EventRegistry {

	private final List<EventKey> keys = new ArrayList<>();
	private boolean bound;
	private Object[] boundArgs = new Object[0];

	/** Lists the group's keys; overridden by groups that have keys to list. */
	public void registerEvents() {
	}

	/** Same as registerEvents, under the name some groups use. */
	public void initEvents() {
	}

	protected void register(EventKey[] events) {
		for (EventKey key : events) {
			if (!keys.contains(key)) {
				keys.add(key);
			}
		}
	}

	public List<EventKey> getEvents() {
		return keys;
	}

	/** Drops the listeners of every listed key. */
	public void clear() {
		for (EventKey key : keys) {
			key.reset();
		}
	}

	/** Fires every listed key with the arguments bound to the group. */
	public void fire() {
		for (EventKey key : keys) {
			fire(key, boundArgs);
		}
	}

	/** Lists the group's keys, once. */
	public static EventRegistry bindAll(EventRegistry group) {
		if (!group.bound) {
			group.bound = true;
			group.registerEvents();
			group.initEvents();
		}
		return group;
	}

	/** bindAll, and the arguments that the group's fire() passes to its listeners. */
	public static EventRegistry bind(EventRegistry group, Object... args) {
		bindAll(group).boundArgs = args;
		return group;
	}

	/** Calls onEvent on every listener, on the calling thread. */
	public static void fire(EventKey key, Object... args) {
		final EventData data = new EventData(key, args);
		for (EventListener listener : key.getListeners()) {
			try {
				listener.onEvent(key, data);
			} catch (Throwable t) {
				Log.error(listener, t, "onEvent " + key);
			}
		}
	}

	/** fire, run later on the UI thread. */
	public static void post(final EventKey key, final Object... args) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				fire(key, args);
			}
		});
	}

	/** Calls handleEvent on the listeners until one accepts; true if one did. */
	public static boolean dispatch(EventKey key, Object... args) {
		final EventData data = new EventData(key, args);
		for (EventListener listener : key.getListeners()) {
			try {
				if (listener.handleEvent(key, data)) {
					return true;
				}
			} catch (Throwable t) {
				Log.error(listener, t, "handleEvent " + key);
			}
		}
		return false;
	}

	/**
	 * Calls onEvent on the listeners until one sets a result other than null (null answers "not
	 * mine"), and returns it (null if none).
	 */
	public static Object query(EventKey key, Object... args) {
		final EventData data = new EventData(key, args);
		for (EventListener listener : key.getListeners()) {
			try {
				listener.onEvent(key, data);
			} catch (Throwable t) {
				Log.error(listener, t, "onEvent " + key);
			}
			if (data.getResult() != null) {
				break;
			}
		}
		return data.getResult();
	}
}
