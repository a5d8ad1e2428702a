package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of an explorer list (BaseItemAdapter): an icon beside the item's name, description and
 * detail. It knows the adapter and the position it shows, which change as the list reuses it.
 */
public class ItemViewHolder extends LinearLayout implements ItemView {

	final ImageView icon;
	final TextView name;
	final TextView subtitle;
	final TextView detail;
	private BaseItemAdapter group = null;
	private int index = -1;

	ItemViewHolder(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(DisplayScale.toPixels(56));
		StyleProvider.get().setPadding(this, 16, 8, 16, 8);
		icon = (ImageView) StyleProvider.get().setPadding(StyleProvider.get().createImageView(context), 0, 0, 16, 0);
		name = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, null);
		subtitle = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
		detail = StyleProvider.get().createTextView(context, StyleIds.atk_context_menu_simple_description, null);
		final LinearLayout column = StyleProvider.get().createLinearLayout(context, VERTICAL);
		column.addView(name, LayoutConstants.PARAMS_FILL);
		column.addView(subtitle, LayoutConstants.PARAMS_FILL);
		column.addView(detail, LayoutConstants.PARAMS_FILL);
		addView(icon, StyleProvider.get().layoutParams(52, 36));
		addView(column, LayoutConstants.PARAMS_CENTER);
	}

	void bind(BaseItemAdapter group, int index) {
		this.group = group;
		this.index = index;
	}

	/** The adapter whose item the row shows. */
	public BaseItemAdapter getGroupOpt() {
		return group;
	}

	/** The position of the item the row shows. */
	public int getItemIndexInGroupOpt() {
		return index;
	}

	/** The line under the name. */
	public TextView getTextViewDescription() {
		return subtitle;
	}

	@Override
	public View getView() {
		return this;
	}
}
