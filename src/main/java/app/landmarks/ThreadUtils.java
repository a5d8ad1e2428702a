package app.landmarks;

/**
 * Thread helpers.
 */
public final class ThreadUtils {

	private ThreadUtils() {
	}

	/** Names the thread and has an exception that ends it logged as an error. */
	public static void setup(Thread thread, String name) {
		thread.setName(name);
		thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				Log.error(t.getName(), e, "run");
			}
		});
	}
}
