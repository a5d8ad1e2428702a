/*
 * Handles a tap on the placemark icon in the menu header by starting one of three icon editors.
 * The custom-icon editor runs when the item supports one and its feature already has an "icon"
 * attribute. Otherwise the editor for the current mode runs if that mode is editable, and failing
 * that the generic editor. Each editor receives the refresh task wrapped by the item context.
 */
package app.landmarks;

class PlacemarkActionListener implements ClickListener {

    final PlacemarkMenuView menu;
    private final Placemark item;
    private final ItemContext context;
    private final BackgroundTask task;
    private final int mode;

    PlacemarkActionListener(
        final PlacemarkMenuView menu,
        final Placemark item,
        final ItemContext context,
        final BackgroundTask task,
        final int mode
    ) {
        this.menu = menu;
        this.item = item;
        this.context = context;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void onClick_UIT(final Object source, final int id) {
        if (this.item.supportsCustomIcon() && this.item.getFeature().getAttributes().has("icon")) {
            this.item.editCustomIcon(this.context.wrapCallback(this.task));
        }
        else if (this.item.isIconModeEditable(this.mode)) {
            this.item.editModeIcon(this.context.wrapCallback(this.task), this.mode);
        }
        else {
            this.item.editIcon(this.context.wrapCallback(this.task));
        }
    }
}
