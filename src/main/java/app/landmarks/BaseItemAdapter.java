package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The list of an explorer page: a row per item with its icon, name, subtitle and detail, from the
 * hooks a subclass overrides. A tap goes to onItemClick, a long press on a selectable item to
 * showItemMenu.
 */
public abstract class BaseItemAdapter extends BaseAdapter {

	protected final Context context;

	public BaseItemAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** A title over the list, or null. */
	public CharSequence getHeader() {
		return null;
	}

	protected abstract int getItemCount();

	public abstract CharSequence getItemName(int itemNo);

	public int getIconRes(int itemNo) {
		return 0;
	}

	public Drawable getItemIcon(int itemNo) {
		return getIconRes(itemNo) != 0 ? ResourceDrawables.getDrawable(getIconRes(itemNo)) : null;
	}

	public CharSequence getItemSubtitle(int itemNo) {
		return null;
	}

	public CharSequence getItemDetail(int itemNo) {
		return null;
	}

	public boolean isItemEnabled(int itemNo) {
		return true;
	}

	public boolean isSelectable(int itemNo) {
		return false;
	}

	public void onItemClick(int itemNo, ItemView view) {
	}

	/** Shows the item's menu; false when it has none. */
	public boolean showItemMenu(int itemNo) {
		return false;
	}

	@Override
	public int getCount() {
		return getItemCount();
	}

	@Override
	public Object getItem(int position) {
		return getItemName(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return isItemEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Row row = convertView instanceof Row ? (Row) convertView : new Row(context);
		row.icon.setImageDrawable(getItemIcon(position));
		row.name.setText(getItemName(position));
		setLine(row.subtitle, getItemSubtitle(position));
		setLine(row.detail, getItemDetail(position));
		row.setEnabled(isItemEnabled(position));
		return row;
	}

	private static void setLine(TextView line, CharSequence text) {
		line.setText(text);
		line.setVisibility(text != null ? View.VISIBLE : View.GONE);
	}

	/** A row of the list. */
	static class Row extends LinearLayout implements ItemView {

		final ImageView icon;
		final TextView name;
		final TextView subtitle;
		final TextView detail;

		Row(Context context) {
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

		@Override
		public View getView() {
			return this;
		}
	}
}
