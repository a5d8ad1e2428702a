package app.landmarks;

/**
 * The progress sink that long work reports to (the loader, a progress dialog): the step it is at,
 * how far it has come, and whether it was cancelled. Callable from any thread.
 */
public interface GeocodeQuery {

	/** Shows the current step; returns the one shown before, so a nested step can put it back. */
	CharSequence setAction(CharSequence action);

	/** Reports what remains of the total; false asks the work to stop. */
	boolean onProgress(long remain, long total);

	boolean isCanceled();

	default void setMessage(CharSequence message) {
		setAction(message);
	}

	default void setTitle(CharSequence title) {
		setAction(title);
	}
}
