/*
 * Builds a warning notice as one TextView: the dialog description style, the warning colour, and
 * the warning icon at its start, set 8 scaled units from the text. The other methods pass view,
 * text and visibility straight to that view.
 */
package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A notice line in the warning colour, with the warning icon before it.
 */
public class WarningView {

	private final TextView view;

	public WarningView(Context context, CharSequence text) {
		// The view is built once here, so setText and setVisibility keep this colour and icon.
		view = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, text);
		view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_warning));
		view.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawables.getDrawable(DrawableIds.atk_dialog_icon_warning_24), null, null, null);
		view.setCompoundDrawablePadding(DisplayScale.toPixels(8));
	}

	public View getView() {
		return view;
	}

	public void setText(CharSequence text) {
		view.setText(text);
	}

	public void setVisibility(int visibility) {
		view.setVisibility(visibility);
	}
}
