/*
 * Stacks text views top to bottom in call order: addRow adds a small italic label view, then a
 * value view, and addNote adds a single view in the value style.
 */
package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A block of a placemark's details: rows of a label and its value, then notes.
 */
public class DetailBlock extends LinearLayout {

	public DetailBlock(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public TextView addRow(CharSequence label, CharSequence value) {
		addView(StyleProvider.get().createTextView(getContext(), StyleIds.atk_text_secondary_very_small_italic, label));
		final TextView text = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, value);
		addView(text);
		// Only the value view is returned, not the label, so the caller can change the value
		// later.
		return text;
	}

	public TextView addNote(CharSequence text) {
		final TextView view = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, text);
		addView(view);
		return view;
	}
}
