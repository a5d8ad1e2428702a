package app.landmarks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page of rows shown in the explorer: a header (a TitleProvider's title; a tap tells
 * onHeaderClick), then one ListCell per row with icon, label, description (DescriptionProvider)
 * and a check box when rows are selectable. A tap on a row tells onItemClick, a long tap
 * onItemAction; the check box reads isItemChecked and tells setItemChecked.
 */
public abstract class BaseListPage {

	protected final HostContext host;

	public BaseListPage(HostContext host) {
		this.host = host;
	}

	/** The number of rows. */
	protected abstract int getSectionCount();

	public abstract CharSequence getItemLabel(int index);

	public int getItemIconRes(int index) {
		return 0;
	}

	public Drawable getItemIcon(int index) {
		return getItemIconRes(index) == 0 ? null : ResourceDrawables.getDrawable(getItemIconRes(index));
	}

	/** Whether rows have a check box. */
	public boolean isSelectable() {
		return false;
	}

	public boolean onHeaderClick() {
		return false;
	}

	public boolean isItemChecked(int index) {
		return false;
	}

	public void setItemChecked(int index, boolean checked) {
	}

	public CharSequence getItemSubtext(int index) {
		return null;
	}

	public CharSequence getItemDetail(int index) {
		return null;
	}

	public Drawable getItemBadge(int index) {
		return null;
	}

	public void onItemClick(int index, ListCell cell) {
	}

	public boolean isItemEnabled(int index) {
		return true;
	}

	public boolean onItemAction(int index) {
		return false;
	}

	/** The page's view, made anew from the rows. */
	public View getView() {
		final LinearLayout column = StyleProvider.get().createLinearLayout(host.getContext(), LinearLayout.VERTICAL);
		if (this instanceof TitleProvider) {
			final TextView header = StyleProvider.get().createTextView(host.getContext(), StyleIds.atk_framework_dialog_complex_title, ((TitleProvider) this).getTitleText());
			header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onHeaderClick();
				}
			});
			column.addView(StyleProvider.get().setPadding(header, 16, 8, 16, 4), LayoutConstants.PARAMS_FILL);
		}
		for (int i = 0; i < getSectionCount(); i++) {
			column.addView(createCell(i), LayoutConstants.PARAMS_FILL);
		}
		return column;
	}

	private ListCell createCell(final int index) {
		final ListCell cell = new ListCell(host.getContext(), index);
		cell.set(getItemIcon(index), getItemLabel(index), this instanceof DescriptionProvider ? ((DescriptionProvider) this).getDescription(index) : getItemSubtext(index));
		cell.setEnabled(isItemEnabled(index));
		cell.getCheckBox().setVisibility(isSelectable() ? View.VISIBLE : View.GONE);
		cell.getCheckBox().setChecked(isItemChecked(index));
		cell.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				setItemChecked(index, checked);
			}
		});
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(index, cell);
			}
		});
		cell.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return onItemAction(index);
			}
		});
		return cell;
	}
}
