/*
 * Holds one menu entry: either a custom view or a title with optional icon, click action, colour,
 * checked mark, order and tag. The id, title and view are fixed at construction; the others are
 * set through chained setters that return the item, and menus and adapters read them when they
 * build rows. Constructors taking a resource id use it as both the item id and the text id.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An item in a Menu.
 */
public class MenuItem extends BaseMenuItem implements MenuItemBase {

    protected final int id;
    protected final CharSequence title;
    /**
     * Non-null only for view items; isView tests this, and the adapter then shows the view as it
     * is.
     */
    protected final View view;

    /**
     * Set only through flag(); nothing here clears it.
     */
    protected boolean flagged = false;

    protected ClickListener action = null;
    protected Drawable icon = null;
    /**
     * Zero means no tint; any other value is resolved through ResourceDrawables.get to tint the
     * icon.
     */
    protected int color = 0;
    /**
     * Default sort order; ExpandableMenu overwrites it with the entry's order times 1000, e.g.
     * entry order 2 gives 2000.
     */
    protected int order = 50;
    protected boolean checked = false;
    protected Object tag = null;

    public MenuItem(int id, View view) {
        this.id = id;
        this.title = null;
        this.view = view;
    }

    public MenuItem(int id, CharSequence title, Drawable icon, ClickListener action) {
        this.id = id;
        this.title = title;
        this.view = null;
        this.action = action;
        this.icon = icon;
    }

    public MenuItem(View view) {
        this(0, view);
    }

    public MenuItem(int resId) {
        this(resId, Resources.getText(resId), (Drawable)null, null);
    }

    public MenuItem(int resId, int iconId) {
        this(resId, Resources.getText(resId), iconId, null);
    }

    public MenuItem(int resId, int iconId, ClickListener a) {
        this(resId, Resources.getText(resId), iconId, a);
    }

    public MenuItem(int resId, Drawable drawable, ClickListener action) {
        this(resId, Resources.getText(resId), drawable, action);
    }

    public MenuItem(int id, CharSequence title) {
        this(id, title, null, null);
    }

    public MenuItem(int id, CharSequence title, int iconId, ClickListener a) {
        this(id, title, ResourceDrawables.getDrawable(iconId), a);
    }

    @Override
    public String toString() {
        // Items without a title print as '#' and the id, e.g. id 7 gives #7.
        return title != null ? StringUtils.toStringSafe(title) : "#" + id;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public MenuItem setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getId() {
        return id;
    }

    /** What a shortcut of the item says when held: its title. */
    public CharSequence getTooltip() {
        return getTitle();
    }

    public CharSequence getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public MenuItem flag() {
        flagged = true;
        return this;
    }

    public boolean isView() {
        return view != null;
    }

    public View getView() {
        return view;
    }

    public boolean isChecked() {
        return checked;
    }

    public MenuItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public int getColor() {
        return color;
    }

    public MenuItem setColor(int color) {
        this.color = color;
        return this;
    }

    public MenuItem setAction(ClickListener action) {
        this.action = action;
        return this;
    }

    public ClickListener getClickListener() {
        return getAction();
    }

    public ClickListener getAction() {
        return action;
    }

    /** Keeps data with the item (the folder a row stands for, ...). */
    public MenuItem setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The data kept with the item if it is of the type, else null. */
    public <T> T getTag(Class<T> type) {
        // A missing tag and a tag of another type both give null, so null can't tell them apart.
        return type.isInstance(tag) ? type.cast(tag) : null;
    }

}
