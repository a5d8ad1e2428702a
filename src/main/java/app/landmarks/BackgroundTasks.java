package app.landmarks;

/**
 * Runs tasks off the UI thread.
 */
public final class BackgroundTasks {

	private BackgroundTasks() {
	}

	/** Runs the task on a new thread of that name. */
	public static void start(String name, Runnable task) {
		final Thread thread = new Thread(task);
		ThreadUtils.setup(thread, name);
		thread.start();
	}
}
