package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The list hooks under the names the online explorer's sections use, on BaseItemAdapter's:
 * title text (header), item title or name text (name), description text (subtitle), icon or
 * cell icon, view type, item height (row layout), onItemClicked (tap), onItemLongClicked (menu).
 */
public abstract class BaseListAdapter extends BaseItemAdapter {

	public BaseListAdapter(Context context) {
		super(context);
	}

	public CharSequence getTitleText() {
		return null;
	}

	@Override
	public CharSequence getHeader() {
		return getTitleText();
	}

	public CharSequence getNameText(int position) {
		return null;
	}

	public CharSequence getItemTitle(int position) {
		return getNameText(position);
	}

	@Override
	public CharSequence getItemName(int position) {
		return getItemTitle(position);
	}

	public CharSequence getDescriptionText(int position) {
		return null;
	}

	@Override
	public CharSequence getItemSubtitle(int position) {
		return getDescriptionText(position);
	}

	public Drawable getIcon(int position) {
		return null;
	}

	public int getViewType(int position) {
		return 0;
	}

	@Override
	public int getItemType(int position) {
		return getViewType(position);
	}

	/** The icon of the row's cell, a drawable id: the view type by default. */
	public int getCellLayoutId(int position) {
		return getViewType(position);
	}

	@Override
	public int getIconRes(int position) {
		return getCellLayoutId(position);
	}

	@Override
	public Drawable getItemIcon(int position) {
		final Drawable icon = getIcon(position);
		return icon != null ? icon : super.getItemIcon(position);
	}

	public int getItemHeight(int position) {
		return 18;
	}

	@Override
	public int getItemLayout(int position) {
		return getItemHeight(position);
	}

	@Override
	public void onItemClick(int position, ItemView view) {
		onItemClicked(position, view);
	}

	public void onItemClicked(int position, ItemView view) {
	}

	@Override
	public boolean showItemMenu(int position) {
		return onItemLongClicked(position);
	}

	public boolean onItemLongClicked(int position) {
		return false;
	}
}
