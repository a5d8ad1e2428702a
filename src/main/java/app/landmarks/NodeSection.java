package app.landmarks;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled section of an ItemNode: rows of a label over a value, notes, links and icons.
 */
public class NodeSection extends DetailsSection {

	private final Context context;
	private NodeRow row;

	NodeSection(ItemNode node, String title) {
		super(node, StyleProvider.get().createLinearLayout(node.getContext(), LinearLayout.VERTICAL));
		context = node.getContext();
		final TextView header = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, title);
		node.getContainer().addView(StyleProvider.get().setPadding(header, 16, 12, 16, 4), LayoutConstants.PARAMS_FILL);
		node.getContainer().addView(getLayout(), LayoutConstants.PARAMS_FILL);
	}

	public NodeSection getSection() {
		return this;
	}

	/** The section's one row of fields and buttons. */
	public NodeRow getRow() {
		if (row == null) {
			row = new NodeRow(context);
			addView(row);
		}
		return row;
	}

	public TextView addField(int labelId, CharSequence value) {
		return addField(Resources.getText(labelId), value);
	}

	/** A row: the label, and under it the value. */
	public TextView addField(CharSequence label, CharSequence value) {
		final LinearLayout line = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		StyleProvider.get().setPadding(line, 16, 4, 16, 4);
		line.addView(StyleProvider.get().createTextView(context, StyleIds.atk_text_secondary_very_small_italic, label));
		final TextView text = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, value);
		line.addView(text);
		addView(line);
		return text;
	}

	/** A row only when the value is not empty. */
	public void addOptionalField(int labelId, CharSequence value) {
		if (!StringUtils.isEmpty(value)) addField(labelId, value);
	}

	/** A text on at most maxLines lines. */
	public void addNote(CharSequence text, int maxLines) {
		final TextView view = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, text);
		view.setMaxLines(maxLines);
		addView(StyleProvider.get().setPadding(view, 16, 4, 16, 4));
	}

	public void addText(CharSequence text) {
		addNote(text, Integer.MAX_VALUE);
	}

	/** A row whose web addresses open when tapped. */
	public void addLink(int labelId, CharSequence value, int mask) {
		Linkify.addLinks(addField(labelId, value), Linkify.WEB_URLS);
	}

	/** A row showing the icon in its colour. */
	public void addIcon(int labelId, Drawable image, int color) {
		final ImageView icon = StyleProvider.get().createIcon(context, image.mutate());
		icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		final LinearLayout line = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		StyleProvider.get().setPadding(line, 16, 4, 16, 4);
		line.addView(StyleProvider.get().createTextView(context, StyleIds.atk_text_secondary_very_small_italic, Resources.getText(labelId)));
		line.addView(icon, LayoutConstants.PARAMS_WRAP);
		addView(line);
	}
}
