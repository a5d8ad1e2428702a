/*
 * Lays out a horizontal row of an icon, a label with an optional description under it, and a check
 * box, and fills it through set.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a BaseListPage: icon, label over its description, and a check box.
 */
public class ListCell extends LinearLayout {

	/**
	 * The position passed at creation; it is fixed for the cell's life.
	 */
	private final int index;
	private final ImageView icon;
	private final TextView label;
	private final TextView description;
	private final CheckBox checkBox;

	public ListCell(Context context, int index) {
		super(context);
		this.index = index;
		setOrientation(HORIZONTAL);
		setGravity(android.view.Gravity.CENTER_VERTICAL);
		icon = StyleProvider.get().createImageView(context);
		final LinearLayout texts = StyleProvider.get().createLinearLayout(context, VERTICAL);
		label = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
		description = StyleProvider.get().createTextView(context, StyleIds.atk_text_secondary_very_small_italic, null);
		texts.addView(label);
		texts.addView(description);
		checkBox = new CheckBox(context);
		addView(icon, LayoutConstants.PARAMS_WRAP);
		// Zero width with weight 1 lets the text column take the width the icon and check box
		// leave, which keeps the check box at the row's end.
		addView(StyleProvider.get().setPadding(texts, 12, 8, 12, 8), LayoutConstants.FILL);
		addView(checkBox, LayoutConstants.PARAMS_WRAP);
	}

	public int getIndex() {
		return index;
	}

	public void set(Drawable image, CharSequence text, CharSequence detail) {
		icon.setImageDrawable(image);
		label.setText(text);
		description.setText(detail);
		// A null detail removes the description from the layout (GONE); an empty one still takes
		// its place.
		description.setVisibility(detail == null ? GONE : VISIBLE);
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}
}
