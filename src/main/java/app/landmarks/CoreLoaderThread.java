package app.landmarks;

/**
 * Creates all required listener, core object and subsystems from scratch.
 * 
 */
public class CoreLoaderThread extends Thread {
	private final CoreLoader loader;

	public CoreLoaderThread(CoreLoader loader) {
		ThreadUtils.setup(this, "CoreLoader");
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			loader.createCore();
		}
		catch (RuntimeException ex) {
			Log.error(this, ex, "doCreateCore_BT");
			throw ex;
		}
	}
}
