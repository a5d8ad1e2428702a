/*
 * A vertical cell of two centred text views, the title over the value, that sends taps to its
 * StyleView. On each tap the cell asks the view whether that kind of tap may edit, and if so
 * passes itself to the view's edit. The slot is handed back through getSlot, for the editor that
 * sets the slot's template.
 */
package app.landmarks;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A cell of a StyleView: a title over a value, in its slot ({row, column}). A tap or long tap
 * opens the slot's editor when the view allows it.
 */
public class Style extends LinearLayout implements TitledStyle {

	/**
	 * Asked on every tap, not once, so changing the view's edit flags takes effect at the next
	 * tap.
	 */
	private final StyleView view;
	/**
	 * Kept as the same array it was given, not a copy.
	 */
	private final int[] slot;
	private final TextView title;
	private final TextView value;

	public Style(StyleView view, int[] slot, CharSequence titleText, CharSequence valueText) {
		super(view.getContext());
		this.view = view;
		this.slot = slot;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		title = StyleProvider.get().createTextView(getContext(), StyleIds.atk_text_secondary_very_small_italic, null);
		value = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, valueText);
		title.setGravity(Gravity.CENTER);
		value.setGravity(Gravity.CENTER);
		addView(title);
		addView(value);
		// Goes through setTitle_UIT so that a null title hides its row from the start.
		setTitle_UIT(titleText);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With single-tap editing off, a tap does nothing.
				if (Style.this.view.isSingleClickEdit()) Style.this.view.edit(Style.this);
			}
		});
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long tap unhandled when long-tap editing is off; true
				// marks it consumed.
				if (!Style.this.view.isLongClickEdit()) return false;
				Style.this.view.edit(Style.this);
				return true;
			}
		});
	}

	public Style(StyleView view, int[] slot, int titleId, CharSequence valueText) {
		this(view, slot, Resources.getText(titleId), valueText);
	}

	/** What shows the title: the cell itself. */
	public Object getContent() {
		return this;
	}

	@Override
	public void setTitle_UIT(CharSequence text) {
		title.setText(text);
		// GONE, not INVISIBLE, so a cell without a title takes no room for it.
		title.setVisibility(text == null ? GONE : VISIBLE);
	}

	public Style withTitle(int titleId) {
		setTitle_UIT(Resources.getText(titleId));
		return this;
	}

	public int[] getSlot() {
		return slot;
	}
}
