package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * A named event. Listeners are kept in ascending priority (lower first, equal ones in the order
 * they were added); the default priority is 50.
 */
public class EventKey {

	public static final int DEFAULT_PRIORITY = 50;

	private final String name;
	private final List<EventListener> listeners = new ArrayList<>();
	private final List<Integer> priorities = new ArrayList<>();

	public EventKey(String name) {
		this.name = name;
	}

	/** An event raised on a background thread (the flag marks it; listeners run as for any other). */
	public EventKey(String name, boolean background) {
		this(name);
	}

	public String getName() {
		return name;
	}

	public void addListener(EventListener listener) {
		addListener(listener, DEFAULT_PRIORITY);
	}

	public synchronized void addListener(EventListener listener, int priority) {
		removeListener(listener);
		int i = 0;
		while (i < priorities.size() && priorities.get(i) <= priority) {
			i++;
		}
		listeners.add(i, listener);
		priorities.add(i, priority);
	}

	public synchronized void removeListener(EventListener listener) {
		final int i = listeners.indexOf(listener);
		if (i >= 0) {
			listeners.remove(i);
			priorities.remove(i);
		}
	}

	/** Drops every listener. */
	public synchronized void reset() {
		listeners.clear();
		priorities.clear();
	}

	/** A copy, so listeners may add or remove listeners while the event runs. */
	public synchronized EventListener[] getListeners() {
		return listeners.toArray(new EventListener[0]);
	}

	public void fire(Object... args) {
		EventRegistry.fire(this, args);
	}

	@Override
	public String toString() {
		return name;
	}
}
