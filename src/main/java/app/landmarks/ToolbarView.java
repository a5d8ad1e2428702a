package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A row of action buttons (a map list's toolbar) that parts add their buttons to. */
public class ToolbarView extends LinearLayout {

	public ToolbarView(Context context) {
		super(context);
	}

	public void addButton(View button) {
		addView(button);
	}

	/** Draws the buttons again, after what they show changed. */
	public void refresh() {
		invalidate();
	}
}
