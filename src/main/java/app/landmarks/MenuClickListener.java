/*
 * Runs a placemark's main action when its menu button is tapped, then closes the menu. The primary
 * action wins when both exist, and the menu still closes when neither action is available.
 */
package app.landmarks;

class MenuClickListener implements ClickListener {

    final PlacemarkMenuView menu;

    private final Placemark item;
    private final ItemContext context;

    MenuClickListener(
        final PlacemarkMenuView menu, final Placemark item, final ItemContext context
    ) {
        this.menu = menu;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick_UIT(final Object source, final int id) {

        if (this.item.hasPrimaryAction()) {
            this.item.runPrimaryAction(this.context);
        }
        else if (this.item.hasSecondaryAction()) {
            this.item.runSecondaryAction(this.context);
        }
        this.menu.closeMenu();
    }
}
