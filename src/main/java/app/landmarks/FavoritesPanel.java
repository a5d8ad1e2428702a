package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The favorite sets in the maps submenu: a row per set, its name (an active set marked). A tap
 * toggles the set on the map, a long press offers Rename and Delete.
 */
class FavoritesPanel extends LinearLayout {

	private final FavoritesController owner;
	private ArrayList<FavoriteSet> sets = new ArrayList<>();

	FavoritesPanel(Context context, FavoritesController owner) {
		super(context);
		setOrientation(VERTICAL);
		this.owner = owner;
	}

	/** Whether the panel is set to show (not hidden), attached or not: its sets are handed over before each display. */
	boolean isVisible() {
		return getVisibility() == VISIBLE;
	}

	void setSets(ArrayList<FavoriteSet> sets) {
		this.sets = sets;
		refresh();
	}

	void refresh() {
		removeAllViews();
		for (final FavoriteSet set : new ArrayList<>(sets)) {
			final TextView row = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_title,
					(set.isActive() ? "\u2713 " : "") + set.getName(Resources.getString(ResourceIds.maps_favorites_item)));
			StyleProvider.get().setPadding(row, 16, 8, 16, 8);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					owner.displaySet(set, -1);
				}
			});
			row.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showMenu(set);
					return true;
				}
			});
			addView(row, LayoutConstants.PARAMS_FILL);
		}
	}

	private void showMenu(final FavoriteSet set) {
		final BaseMenuView menu = new BaseMenuView(getContext());
		menu.addItem(ResourceIds.core_button_rename);
		menu.addItem(new MenuItem(ResourceIds.core_button_delete, DrawableIds.app_action_delete_24, null)).setColor(ColorIds.atk_framework_group_delete);
		menu.show(new MenuEvent() {
			@Override
			public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int id) {
				if (id == ResourceIds.core_button_delete) {
					owner.deleteSet(set);
				} else {
					final InputDialog dialog = new InputDialog(getContext(), ResourceIds.core_button_rename, new ClickListener() {
						@Override
						public void onClick_UIT(Object source, int which) {
							if (which == android.content.DialogInterface.BUTTON_POSITIVE && !StringUtils.isEmpty(((InputDialog) source).getText())) {
								owner.renameSet(set, ((InputDialog) source).getText());
							}
						}
					});
					dialog.setText(set.getName());
					dialog.show();
				}
			}
		}, set.getName());
	}
}
