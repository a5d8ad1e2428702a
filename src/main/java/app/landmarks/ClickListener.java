package app.landmarks;

/**
 * A click on a button, menu item or dialog button: the source and the id (or dialog button) that
 * was clicked. Called on the UI thread.
 */
public interface ClickListener {

	void onClick_UIT(Object source, int which);
}
