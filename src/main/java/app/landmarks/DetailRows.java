package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a detail row: the label over the value, a hint after the value and a drawable (a
 * colour band or an icon) before it.
 */
public final class DetailRows {

	private DetailRows() {
	}

	/** The row as its one view (the array leaves room for rows made of several). */
	public static View[] create(Context context, CharSequence label, CharSequence value, CharSequence hint, Drawable drawable, int flags) {
		final LinearLayout row = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		StyleProvider.get().setPadding(row, 16, 4, 16, 4);
		row.addView(StyleProvider.get().createTextView(context, StyleIds.atk_text_secondary_very_small_italic, label));
		final TextView text = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description,
				StringUtils.isEmpty(hint) ? value : android.text.TextUtils.concat(value, "  ", Resources.toHint(hint)));
		if (drawable != null) {
			final int size = Math.round(DisplayScale.toScaled(12));
			drawable.setBounds(0, 0, size, size);
			text.setCompoundDrawables(drawable, null, null, null);
			text.setCompoundDrawablePadding(size / 2);
		}
		row.addView(text);
		return new View[] { row };
	}
}
