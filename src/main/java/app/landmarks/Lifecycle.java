package app.landmarks;

/**
 * Hears of its host's end. The activity hands its onDestroy to the shell that it started.
 */
public interface Lifecycle {

	/** Starts a part (onAttach) and returns it; Refs.release lets it go. */
	static <T extends Lifecycle> T attach(T part) {
		part.onAttach();
		return part;
	}

	default void onAttach() {
	}

	default void onDestroy() {
	}

	/** Ends the part (OnlineSession: its listeners and its database). */
	default void close() {
	}

	/** Starts the part: its listeners. */
	default void onStart() {
	}
	/** Stops the part: its listeners go; unregister (Refs.release) stops it. */
	default void onStop() {
	}
	/** Removes the part's listeners; Refs.release calls it. */
	default void unregister() {
		onStop();
	}
}
