package app.landmarks;

/**
 * Runs a task at once on the calling thread; a null task is skipped.
 */
public final class TaskRunner {

	private TaskRunner() {
	}

	public static void execute(Runnable task) {
		if (task != null) {
			task.run();
		}
	}
}
