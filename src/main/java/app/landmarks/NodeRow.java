package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of an item's details that its filler may clear and refill: fields, views and buttons.
 */
public class NodeRow extends LinearLayout {

	private final ArrayList<RendererBinding> bindings = new ArrayList<RendererBinding>();

	public NodeRow(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void clear() {
		removeAllViews();
	}

	/** A field: the label, and under it the value. */
	public void setField(int labelId, CharSequence value) {
		addView(StyleProvider.get().createTextView(getContext(), StyleIds.atk_text_secondary_very_small_italic, Resources.getText(labelId)));
		addView(StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, value));
	}

	public void addButtons(ButtonBar buttons) {
		addView(buttons, LayoutConstants.PARAMS_FILL);
	}

	/** A part of the row of that type (a map view state); none here. */
	public Object getAs(Class<?> type) {
		return type.isInstance(this) ? this : null;
	}

	public void addBinding(RendererBinding binding) {
		bindings.add(binding);
	}
}
