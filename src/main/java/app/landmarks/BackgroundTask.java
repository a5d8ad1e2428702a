package app.landmarks;

/**
 * A unit of work posted to a queue or run by a click. run calls execute; a task overrides either.
 * Anything thrown is logged against the owner and goes no further.
 */
public abstract class BackgroundTask implements Runnable {

	private final Object owner;

	public BackgroundTask(Object owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			execute();
		} catch (Throwable t) {
			Log.error(owner, t, "run");
		}
	}

	protected void execute() {
	}
}
