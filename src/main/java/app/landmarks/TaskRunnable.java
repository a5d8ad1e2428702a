package app.landmarks;

/**
 * Work that a ProgressRunner runs off the UI thread, reporting to it.
 */
public interface TaskRunnable {

	void run(ProgressRunner progress);
}
