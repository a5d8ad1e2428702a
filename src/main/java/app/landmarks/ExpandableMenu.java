package app.landmarks;

import android.content.Context;

import java.util.ArrayList;

/**
 * A menu layout with expandable sections. Entries that are instances of ExpandableEntry and have a
 * title are shown with a clickable header item. Clicking on the header item toggles the expanded
 * state of the entry and rebuilds the menu; the header is always shown, only the entry's items are
 * hidden while it is collapsed. Other entries are shown with a plain header and all their items.
 */
public class ExpandableMenu extends BaseMenuView {

    /**
     * Holds every entry ever added, including empty ones; the shown entries are rebuilt from this
     * list.
     */
    private final ArrayList items = new ArrayList();

    public ExpandableMenu(Context context) {
        super(context);
    }

    @Override
    public void addEntry(MenuEntry entry) {
        items.add(entry);
    }

    @Override
    public void show(MenuEvent event, CharSequence title) {
        // Rebuilt before showing so the base class shows the current expanded state.
        rebuild();
        super.show(event, title);
    }

    /**
     * Does nothing while adapter is null; show() rebuilds on its own.
     */
    public void refresh() {
        if (adapter != null) {
            rebuild();
            adapter.notifyChanged();
        }
    }

    private void rebuild() {
        // Built from scratch each time, so collapsing an entry leaves none of its old items
        // behind.
        entries.clear();

        for (MenuEntry entry : (ArrayList<MenuEntry>) items) {
            if (entry.getItemCount() <= 0) continue; // empty entries are kept but not shown

            // All items of an entry share one order, e.g. entry order 3 gives 3000, keeping them
            // grouped. Entry orders above about 2.1 million overflow int.
            final int order = entry.getOrder() * 1000;

            if (entry instanceof ExpandableEntry) {
                final ExpandableEntry expandable = (ExpandableEntry) entry;
                if (expandable.getTitle() != null) {
                    addHeader(new ExpandableHeaderView(this, expandable), order);
                    if (expandable.isExpanded()) {
                        for (MenuItem item : (Iterable<MenuItem>) expandable.getItems()) {
                            addItem(item.setOrder(order));
                        }
                    }

                } else {
                    for (MenuItem item : (Iterable<MenuItem>) expandable.getItems()) {
                        addItem(item.setOrder(order));
                    }
                }

            } else {
                if (entry.getTitle() != null) {
                    addHeader(new HeaderBase(context, entry.getTitle()), order);
                }
                for (MenuItem item : (Iterable<MenuItem>) entry.getItems()) {
                    addItem(item.setOrder(order));
                }
            }
        }
    }

}
