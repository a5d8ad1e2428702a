package app.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A tab of a TabbedDetailsBuilder: a title bar (the title, then its buttons) over its rows. A tap
 * on the title goes to the toggle handler, or else folds and unfolds the rows.
 */
public class TabbedDetailsSection extends DetailsSection {

	/** What a tap on a tab's title does. */
	public interface ToggleHandler {
		void onToggle(TabbedDetailsSection section);
	}

	private LinearLayout buttons;
	private ToggleHandler toggleHandler;
	private boolean expanded = true;

	/** Rows in the layout, without a title bar. */
	public TabbedDetailsSection(DetailsBuilder builder, LinearLayout layout) {
		super(builder, layout);
	}

	TabbedDetailsSection(TabbedDetailsBuilder builder, int titleId) {
		this(builder, StyleProvider.get().createLinearLayout(builder.context(), LinearLayout.VERTICAL));
		final Context context = builder.context();
		final LinearLayout bar = StyleProvider.get().createLinearLayout(context, LinearLayout.HORIZONTAL);
		final View title = StyleProvider.get().setPadding(StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, Resources.getText(titleId)), 16, 12, 16, 4);
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toggleHandler != null) toggleHandler.onToggle(TabbedDetailsSection.this);
				else setExpanded(!expanded);
			}
		});
		bar.addView(title, LayoutConstants.FILL);
		buttons = StyleProvider.get().createLinearLayout(context, LinearLayout.HORIZONTAL);
		bar.addView(buttons, LayoutConstants.PARAMS_WRAP);
		builder.getContainer().addView(bar, LayoutConstants.PARAMS_FILL);
		builder.getContainer().addView(getLayout(), LayoutConstants.PARAMS_FILL);
	}

	public TabbedDetailsSection tab() {
		return this;
	}

	public Context context() {
		return getLayout().getContext();
	}

	public void clear() {
		getLayout().removeAllViews();
	}

	public void collapse() {
		setExpanded(false);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		getLayout().setVisibility(expanded ? View.VISIBLE : View.GONE);
	}

	public void setToggleListener(ToggleHandler handler) {
		this.toggleHandler = handler;
	}

	/** A button in the title bar. */
	public void addButton(View button) {
		buttons.addView(button, LayoutConstants.PARAMS_WRAP);
	}

	public void addRowView(View view, ViewGroup.LayoutParams params) {
		getLayout().addView(view, params);
	}

	@Override
	public DetailsSection addRow(int labelId, CharSequence value) {
		return addRow(Resources.getText(labelId), value);
	}
}
