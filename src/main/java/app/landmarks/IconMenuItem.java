/*
 * Menu item carrying a trailing icon resource, which MenuItemView reads through ResIdProvider.
 */
package app.landmarks;

/**
 * MenuItem which displays a secondary icon on the right side.
 */
public class IconMenuItem extends MenuItem implements ResIdProvider {

    /**
     * Holds the trailing icon id, not the item's id; 0 means no trailing icon.
     */
    protected int resId = 0;

    public IconMenuItem(int resId, int iconId, int displayIconId) {
        super(resId, iconId);
        this.resId = displayIconId;
    }

    public IconMenuItem(int resId, CharSequence title, int iconId, int displayIconId) {
        super(resId, title, iconId, null);
        this.resId = displayIconId;
    }

    @Override
    public int getResId() {
        return resId;
    }

}
