/*
 * Click handler for a section header: toggles the section, updates the header arrow and rebuilds
 * the menu.
 */
package app.landmarks;

import android.view.View;

class ExpandClickListener extends ViewClickListener {

    final ExpandableHeaderView header;
    private final ExpandableEntry section;
    private final ExpandableMenu menu;

    ExpandClickListener(ExpandableHeaderView header, Object instance, ExpandableEntry section, ExpandableMenu menu) {
        super(instance);
        this.header = header;
        this.section = section;
        this.menu = menu;
    }

    @Override
    public void handleClick(View view) {
        // Toggle first, so the arrow and the menu rebuild both read the new state.
        section.setExpanded(!section.isExpanded());
        header.updateArrow(section.isExpanded());
        menu.refresh();
    }

}
