package app.landmarks;

import android.view.View;

import java.util.ArrayList;

/**
 * A section of a list menu: an optional title and its items, placed among the other sections by
 * its order (BaseMenuView gives each item the order times 1000).
 */
public class MenuEntry {

    private final CharSequence title;
    private int order;
    private final ArrayList items = new ArrayList();
    private int color = 0;

    public MenuEntry() {
        this(null, 0);
    }

    public MenuEntry(int order) {
        this(null, order);
    }

    public MenuEntry(CharSequence title) {
        this(title, 0);
    }

    public MenuEntry(int titleId, int order) {
        this(Resources.getText(titleId), order);
    }

    /** A titled section whose row is the view (a button). */
    public MenuEntry(int titleId, View view) {
        this(Resources.getText(titleId), 0);
        items.add(new MenuItem(view));
    }

    private MenuEntry(CharSequence title, int order) {
        this.title = title;
        this.order = order;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public MenuEntry setOrder(int order) {
        this.order = order;
        return this;
    }

    /** The colour (ColorIds) of the items added from now on that have none of their own. */
    public MenuEntry setGroup(int colorId) {
        this.color = colorId;
        return this;
    }

    public ArrayList getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public MenuItem addItem(MenuItem item) {
        if (item.getColor() == 0) {
            item.setColor(color);
        }
        items.add(item);
        return item;
    }

    /** An item whose id is its title's string id. */
    public MenuItem addItem(int titleId, int iconId) {
        return addItem(new MenuItem(titleId, iconId));
    }
}
