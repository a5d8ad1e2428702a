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

	/** A query that nobody watches: it shows nothing and is never cancelled. */
	static GeocodeQuery instance() {
		return new GeocodeQuery() {
			@Override
			public CharSequence setAction(CharSequence action) {
				return null;
			}

			@Override
			public boolean onProgress(long remain, long total) {
				return true;
			}

			@Override
			public boolean isCanceled() {
				return false;
			}
		};
	}

	default void setMessage(CharSequence message) {
		setAction(message);
	}

	default void setTitle(CharSequence title) {
		setAction(title);
	}
}
