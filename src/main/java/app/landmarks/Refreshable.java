package app.landmarks;

/**
 * A view or helper that shows its source's current state again when asked. Called on the UI
 * thread.
 */
public interface Refreshable {

	void refresh();
}
