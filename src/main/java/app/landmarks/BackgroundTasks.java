package app.landmarks;

/**
 * Runs tasks off the UI thread, or later on it.
 */
public final class BackgroundTasks {

	private BackgroundTasks() {
	}

	/** Runs the task on the host's UI thread once the current event is done. */
	public static void execute(HostContext host, Runnable task) {
		host.post(task);
	}

	/** Runs the task on a new thread of that name. */
	public static void start(String name, Runnable task) {
		final Thread thread = new Thread(task);
		ThreadUtils.setup(thread, name);
		thread.start();
	}
}
