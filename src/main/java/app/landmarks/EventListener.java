package app.landmarks;

/**
 * Listener on EventKeys. fire calls onEvent on each listener; dispatch calls handleEvent until one
 * returns true (accepts). A listener overrides the one it serves.
 */
public interface EventListener {

	default void onEvent(EventKey key, EventData data) {
	}

	default boolean handleEvent(EventKey key, EventData data) {
		return false;
	}
}
