package app.landmarks;

/**
 * Whether the screen's toolbar is shown.
 */
public class ToolbarState {

	private boolean shown;

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}
}
