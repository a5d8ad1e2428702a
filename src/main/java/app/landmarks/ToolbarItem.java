package app.landmarks;

import android.view.View;

/**
 * A button of a page's toolbar (ToolbarSource.addToolbarItem).
 */
public class ToolbarItem {

	private final View button;

	ToolbarItem(View button) {
		this.button = button;
	}

	/** A disabled item is greyed out and takes no clicks. */
	public void setEnabled(boolean enabled) {
		button.setEnabled(enabled);
		button.setAlpha(enabled ? 1f : 0.4f);
	}

	public boolean isEnabled() {
		return button.isEnabled();
	}
}
