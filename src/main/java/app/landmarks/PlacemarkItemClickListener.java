/*
 * Forwards a tap on a shortcut icon to the matching menu item. The item's own click listener takes
 * precedence; without one, the action menu's onItemSelected_UIT handles the item. The sliding menu
 * closes afterwards in both cases.
 */
package app.landmarks;

class PlacemarkItemClickListener implements ClickListener {

    final PlacemarkMenuView menu;

    private final MenuItem item;
    private final PlacemarkActionMenu menuHost;

    PlacemarkItemClickListener(
        final PlacemarkMenuView menu, final MenuItem item, final PlacemarkActionMenu menuHost
    ) {
        this.menu = menu;
        this.item = item;
        this.menuHost = menuHost;
    }

    @Override
    public void onClick_UIT(final Object source, final int id) {
        final ClickListener listener = this.item.getClickListener();
        if (listener != null) {
            listener.onClick_UIT(this.item, this.item.getId());
        }
        else {
            this.menuHost.onItemSelected_UIT(
                this.menuHost, this.item, this.item.getId()
            );
        }
        this.menu.closeMenu();
    }
}
