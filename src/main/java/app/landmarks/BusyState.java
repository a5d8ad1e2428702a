package app.landmarks;

/** Whether the app is at work that the user waits for (a flag that imports set). */
public final class BusyState {

	private static volatile boolean busy = false;

	private BusyState() {
	}

	public static void setBusy(boolean value) {
		busy = value;
	}
}
