package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

	/** A title over the list, or null: an ItemDescriber's subtitle. */
	public CharSequence getHeader() {
		return this instanceof ItemDescriber ? ((ItemDescriber) this).getSubtitleText() : null;
	}

	protected abstract int getItemCount();

	public abstract CharSequence getItemName(int itemNo);

	public int getIconRes(int itemNo) {
		return 0;
	}

	public Drawable getItemIcon(int itemNo) {
		return getIconRes(itemNo) != 0 ? ResourceDrawables.getDrawable(getIconRes(itemNo)) : null;
	}

	/** The row's second line: an ItemDescriber's description of the item. */
	public CharSequence getItemSubtitle(int itemNo) {
		return this instanceof ItemDescriber ? ((ItemDescriber) this).getItemDescriptionText(itemNo) : null;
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

	/** The kind of the item (the icon of its cell); rows of one kind look alike. */
	public int getItemType(int itemNo) {
		return 0;
	}

	/** The row's layout: 18 is an icon beside two lines (name, description), the one rows have. */
	public int getItemLayout(int itemNo) {
		return 18;
	}

	/** Fills in what the row shows beyond the hooks' texts, once it is bound to the item. */
	public void bindView(ItemView row, int itemNo) {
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
		final ItemViewHolder row = convertView instanceof ItemViewHolder ? (ItemViewHolder) convertView : new ItemViewHolder(context);
		row.bind(this, position);
		row.icon.setImageDrawable(getItemIcon(position));
		row.name.setText(getItemName(position));
		setLine(row.subtitle, getItemSubtitle(position));
		setLine(row.detail, getItemDetail(position));
		row.setEnabled(isItemEnabled(position));
		bindView(row, position);
		return row;
	}

	private static void setLine(TextView line, CharSequence text) {
		line.setText(text);
		line.setVisibility(text != null ? View.VISIBLE : View.GONE);
	}
}
