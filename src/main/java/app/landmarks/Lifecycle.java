package app.landmarks;

/**
 * Hears of its host's end. The activity hands its onDestroy to the shell that it started.
 */
public interface Lifecycle {

	default void onDestroy() {
	}

	/** Removes the part's listeners; Refs.release calls it. */
	default void unregister() {
	}
}
