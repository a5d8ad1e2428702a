package app.landmarks;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The row of a selection's actions at the top of the screen, over the map. */
public class SelectionToolbar extends LinearLayout {

	private final ScreenUiController screen;
	private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

	public SelectionToolbar(ScreenUiController screen) {
		super(screen.getContext());
		this.screen = screen;
	}

	public void addAction(ToolbarAction action) {
		addView(action);
	}

	/** Shows the row when it has actions. */
	public void show() {
		if (getChildCount() > 0 && getParent() == null) {
			screen.addOverlayView(this, params);
			screen.showOverlay();
		}
	}

	public void dismiss() {
		if (getParent() != null) {
			screen.removeOverlayView(this, params);
		}
	}
}
