/*
 * Shows the expand row at the foot of a menu popup. It reuses the icon-and-title row, applies the
 * expand text style and icon, and sends clicks to a supplied listener instead of to its item.
 */
package app.landmarks;

import android.view.View;

public class ExpandItemView extends MenuItemView2  {

    public ExpandItemView(ActionMenu menu, MenuButton controller, IconMenuItem2 item, ClickListener clickListener) {
        super(menu, controller, item);
        this.clickListener = clickListener;

        StyleProvider.get().setTextStyle(titleView, StyleIds.mb_mods_map_submenu_expand);
        titleView.setText(StringUtils.formatTitle(item.getTitle()));
        iconView.setImageDrawable(ResourceDrawables.getDrawable(DrawableIds.app_action_expand_24));
        StyleProvider.get().setPadding(this, 8, 9,2, 9);

    }

    public void applyCollapsedStyle() {
        StyleProvider.get().setTextStyle(titleView, StyleIds.mb_mods_map_submenu_expand_shouldbeoff);
    }

    @Override
    public void refresh() {
        // Only the title is refreshed, formatted as in the constructor; the expand icon set here
        // is not tied to the item's icon version.
        if (cachedTitleId != item.getVersion()) {
            cachedTitleId = item.getVersion();
            titleView.setText(StringUtils.formatTitle(item.getTitle()));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this) {
            try {

                clickListener.onClick_UIT(this, item.getItemId());

            } catch (Throwable e) {
                Log.error(this, e, "onClick");
            }
        }
    }

    private final ClickListener clickListener;
}
