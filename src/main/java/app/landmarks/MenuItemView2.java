/*
 * Shows one IconMenuItem2 as a horizontal row: a 24 by 24 icon, then a title that fills the
 * remaining width. The constructor records the item's title and icon versions. refresh compares
 * them with the item's current versions and resets only the part that changed. A click on the row
 * runs the item's click handler with the menu and the controlling button.
 */
package app.landmarks;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemView2 extends LinearLayout implements View.OnClickListener, Refreshable {

    protected final IconMenuItem2 item;
    protected final ActionMenu menuSettings;
    protected final TextView titleView;
    protected final ImageView iconView;

    protected int cachedTitleId = 0;
    protected int cachedIconId = 0;

    public MenuItemView2(ActionMenu menuSettings, MenuButton controller, IconMenuItem2 item) {
        super(menuSettings.getContext());
        this.menuSettings = menuSettings;
        this.controller = controller;
        this.item = item;

        // Because the caches start at the current versions, the first refresh leaves the freshly
        // built icon and title alone.
        cachedTitleId = this.item.getVersion();
        cachedIconId = this.item.getIconVersion();

        iconView = (ImageView) StyleProvider.get().setPadding(
            StyleProvider.get().createIcon(getContext(), item.getIcon())
            , 0, 0, 0, 0);

        titleView = (TextView) StyleProvider.get().setPadding(
            StyleProvider.get().createTextView(getContext(),StyleIds.mb_mods_map_submenu_button,
            item.getTitle())
            , 8, 0, 0, 0);

        setBaselineAligned(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(this);

        StyleProvider.get().setSelectablePadding(this, 8, 11, 2, 10);
        StyleProvider.get().addView(this, iconView,  StyleProvider.get().layoutParams(24, 24));
        StyleProvider.get().addView(this, titleView, LayoutConstants.FILL);

    }

    @Override
    public void refresh() {

        if (cachedTitleId != item.getVersion()) {
            cachedTitleId = item.getVersion();
            titleView.setText(item.getTitle());
        }

        if (cachedIconId != item.getIconVersion()) {
            cachedIconId = item.getIconVersion();
            iconView.setImageDrawable(item.getIcon());
        }

    }

    public TextView getTitle() {
        return titleView;
    }

    @Override
    public void onClick(View view) {
        if (view == this) {
            // Any Throwable from the item's handler is logged here, so a failing action does not
            // escape the click callback.
            try {
                item.onItemClick(menuSettings, controller);
            } catch (Throwable e)
            {
                Log.error(this, e, "onClick");
            }
        }
    }

    protected final MenuButton controller;

}
