/*
 * Handles a click on the popup's expand row by asking the owning popup to remove that row and
 * reveal the stored hidden sections.
 */
package app.landmarks;

import java.util.ArrayList;

class ExpandClickListener2 implements ClickListener {

    ExpandClickListener2(MenuPopupView owner, ArrayList expandedItems) {
        this.owner = owner;
        this.expandedItems = expandedItems;
    }

    @Override
    public void onClick_UIT(Object source, int itemId) {
        owner.removeExpandItem(expandedItems);
    }

    final MenuPopupView owner;
    private final ArrayList expandedItems;
}
