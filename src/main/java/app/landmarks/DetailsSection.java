package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.List;

/**
 * The rows that a part adds to a DetailsBuilder's column.
 */
public class DetailsSection {

	private final DetailsBuilder builder;
	private final LinearLayout layout;

	public DetailsSection(DetailsBuilder builder) {
		this(builder, builder.getContainer());
	}

	/** Rows that go into the layout, a part of the builder's column. */
	public DetailsSection(DetailsBuilder builder, LinearLayout layout) {
		this.builder = builder;
		this.layout = layout;
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public void addView(View view) {
		layout.addView(view, LayoutConstants.PARAMS_FILL);
	}

	/** A row: the label, and under it the value. */
	public DetailsSection addRow(int labelId, CharSequence value) {
		addRow(Resources.getText(labelId), value);
		return this;
	}

	/** The section, once its title is up (DetailsBuilder.section). */
	public DetailsSection build() {
		return this;
	}

	/** A row with a hint after the value. */
	public DetailsSection addRow(int labelId, CharSequence value, CharSequence hint) {
		return addRow(Resources.getText(labelId), value, hint, null, 0);
	}

	/** A row with an icon before the value. */
	public DetailsSection addRow(int labelId, CharSequence value, android.graphics.drawable.Drawable icon) {
		return addRow(Resources.getText(labelId), value, null, icon, 0);
	}

	public DetailsSection addRow(CharSequence label, CharSequence value) {
		return addRow(label, value, null, null, 0);
	}

	public DetailsSection addRow(CharSequence label, CharSequence value, CharSequence hint) {
		return addRow(label, value, hint, null, 0);
	}

	/** A row (DetailRows): the label over the value and its hint, the drawable before the value. */
	public DetailsSection addRow(CharSequence label, CharSequence value, CharSequence hint, android.graphics.drawable.Drawable drawable, int flags) {
		addView(DetailRows.create(layout.getContext(), label, value, hint, drawable, flags)[0]);
		return this;
	}

	/** A line of text (a description); none when the text is empty. */
	public DetailsSection addTitle(CharSequence text) {
		if (!StringUtils.isEmpty(text)) addText(text, Integer.MAX_VALUE);
		return this;
	}

	/** The text of the id, on at most maxLines lines. */
	public DetailsSection addRow(int textId, int maxLines) {
		addText(Resources.getText(textId), maxLines);
		return this;
	}

	/** The values, one a line: a file as its name and size. */
	public DetailsSection addRow(List<?> values) {
		final StringBuilder text = new StringBuilder();
		for (Object value : values) {
			if (text.length() > 0) text.append('\n');
			text.append(value instanceof File ? ((File) value).getName() + StringUtils.SEPARATOR + SizeUnits.format(((File) value).length())
					: String.valueOf(value));
		}
		addText(text, Integer.MAX_VALUE);
		return this;
	}

	private void addText(CharSequence text, int maxLines) {
		final android.widget.TextView view = StyleProvider.get().createTextView(layout.getContext(), StyleIds.atk_framework_dialog_complex_description, text);
		view.setMaxLines(maxLines);
		addView(StyleProvider.get().setPadding(view, 16, 4, 16, 4));
	}
}
