/*
 * Builds a titled group of label and value rows in a DetailsBuilder's column. The constructor
 * appends the header and an empty vertical rows layout to the builder's container straight away,
 * so the group sits after whatever the column held then. Later fields go into that rows layout,
 * not the container, so they stay under this header even if the builder adds more below. create
 * leaves the rows shown, while createLazy hides them and lets the header toggle them. addField and
 * addLink share row, which hands back the value's view.
 */
package app.landmarks;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A group of detail rows under its title (DetailsBuilder.addGroup). create shows the rows;
 * createLazy shows only the title until it is tapped.
 */
public class DetailsGroup {

	private final Context context;
	private final TextView header;
	private final LinearLayout rows;

	/**
	 * The context comes from the builder's container, so the group's views share the column's
	 * context.
	 */
	DetailsGroup(DetailsBuilder builder, CharSequence title) {
		final LinearLayout container = builder.getContainer();
		context = container.getContext();
		header = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, title);
		rows = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		container.addView(StyleProvider.get().setPadding(header, 16, 12, 16, 4), LayoutConstants.PARAMS_FILL);
		container.addView(rows, LayoutConstants.PARAMS_FILL);
	}

	public DetailsGroup create() {
		return this;
	}

	public DetailsGroup createLazy() {
		rows.setVisibility(View.GONE);
		// Each tap flips the rows between VISIBLE and GONE, so a collapsed group takes no space in
		// the column.
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rows.setVisibility(rows.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		return this;
	}

	public DetailsGroup addField(int labelId, CharSequence value) {
		return addField(Resources.getText(labelId), value);
	}

	/** A row: the label, and under it the value (empty when null). */
	public DetailsGroup addField(CharSequence label, CharSequence value) {
		row(label, value);
		return this;
	}

	/**
	 * Returns the value's TextView rather than the row, so addLink can linkify just the value.
	 */
	private TextView row(CharSequence label, CharSequence value) {
		final LinearLayout row = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		StyleProvider.get().setPadding(row, 16, 4, 16, 4);
		row.addView(StyleProvider.get().createTextView(context, StyleIds.atk_text_secondary_very_small_italic, label));
		final TextView text = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, value);
		row.addView(text);
		rows.addView(row, LayoutConstants.PARAMS_FILL);
		return text;
	}

	/** A row whose web addresses open when tapped. */
	public DetailsGroup addLink(int labelId, CharSequence value) {
		Linkify.addLinks(row(Resources.getText(labelId), value), Linkify.WEB_URLS);
		return this;
	}
}
