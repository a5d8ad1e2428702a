package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of details: a title, then one row per detail, its label over its value.
 */
public class DetailsBuilder {

	private final Context context;
	private final LinearLayout container;
	private final TextView titleView;
	private Object item;

	public DetailsBuilder(Context context, CharSequence title) {
		this.context = context;
		container = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		titleView = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, title);
		container.addView(StyleProvider.get().setPadding(titleView, 16, 8, 16, 8), LayoutConstants.PARAMS_FILL);
	}

	/** A row: the label's text, and under it the value (empty when null). */
	public DetailsBuilder addRow(int labelId, CharSequence value) {
		container.addView(DetailRows.create(context, Resources.getText(labelId), value, null, null, 0)[0], LayoutConstants.PARAMS_FILL);
		return this;
	}

	/** A section under its title, after the rows so far. */
	public DetailsSection section(int titleId) {
		container.addView(StyleProvider.get().setPadding(StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, Resources.getText(titleId)), 16, 12, 16, 4), LayoutConstants.PARAMS_FILL);
		return new DetailsSection(this);
	}

	/** The item whose details are built, which the parts that fill them look at. */
	public DetailsBuilder setItem(Object item) {
		this.item = item;
		return this;
	}

	public Object getItem() {
		return item;
	}

	/** The item, when it is of the type; else null. */
	public <T> T get(Class<T> type) {
		return type.isInstance(item) ? type.cast(item) : null;
	}

	/** A group of rows under its title, after the rows so far. */
	public DetailsGroup addGroup(int titleId) {
		return addGroup(Resources.getText(titleId));
	}

	public DetailsGroup addGroup(CharSequence title) {
		return new DetailsGroup(this, title);
	}

	public LinearLayout getContainer() {
		return container;
	}

	public TextView getTitleView() {
		return titleView;
	}
}
