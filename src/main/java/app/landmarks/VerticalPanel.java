package app.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A column of full-width rows, with lines between its parts.
 */
public class VerticalPanel extends LinearLayout {

	public VerticalPanel(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addRow(View row) {
		addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** A thin line in the secondary text colour, as the forms' sections have. */
	public void addSeparator() {
		final View line = new View(getContext());
		line.setBackgroundColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
		final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayScale.toPixels(1));
		params.setMargins(0, DisplayScale.toPixels(12), 0, DisplayScale.toPixels(12));
		addView(line, params);
	}
}
