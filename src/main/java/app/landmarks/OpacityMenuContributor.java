package app.landmarks;

/**
 * Contributes opacity menu items to the map context menu.
 *
 */
public class OpacityMenuContributor implements Attachable,
        Clickable {
    /** Unique identifier for opacity menu item */
    private static final int opacityItemId = StringUtils.toCode("MLOP");

    /** Parent menu */
    final MapsSubmenu menu;

    /** Menu registry */
    private final MenuBar menuRegistry;

    /** Menu event handlers */
    private final MenuRequests menuEvents;

    /**
     * Creates an opacity menu contributor.
     *
     * @param app application context
     * @param menu parent menu
     */
    public OpacityMenuContributor(
            AppContext app, MapsSubmenu menu) {
        this.menu = menu;
        this.menuRegistry = app.getUi().getMenuBar();
        this.menuEvents = menuRegistry.getRequests();
    }

    @Override
    public void register() {
        menuEvents.availableItemsRequest.addListener(this);
        menuEvents.itemRequest.addListener(this);
    }

    /**
     * Adds opacity menu entry.
     *
     * @param menu menu builder
     */
    private void addOpacityMenu(BaseMenuView menu) {
        MenuEntry entry = new MenuEntry(
                ResourceIds.maps_submenu_title, 70);
        entry.addItem(new MenuItem(opacityItemId,
                Resources.getString(
                        ResourceIds.maps_context_menu_opacity),
                ResourceDrawables.getDrawable(
                        DrawableIds.app_action_opacity_24),
                null));
        menu.addEntry(entry);
    }

    /**
     * Creates opacity menu item wrapper.
     *
     * @param menu action menu
     * @param id item identifier
     * @return menu entry wrapper
     */
    private MenuEntryWrapper createOpacityItem(
            ActionMenu menu, int id) {
        OpacityClickHandler handler = new OpacityClickHandler(this, this);
        return new MenuEntryWrapper(
                new IconMenuItem2(opacityItemId,
                        Resources.getString(
                                ResourceIds.maps_context_menu_opacity),
                        ResourceDrawables.getDrawable(
                                DrawableIds.app_action_opacity_24))
                        .setClickListener(handler));
    }

    @Override
    public void onEvent(EventKey eventKey, EventData data) {
        if (eventKey == menuEvents.availableItemsRequest) {
            BaseMenuView menu = (BaseMenuView) data.get(0);
            addOpacityMenu(menu);
        } else if (eventKey == menuEvents.itemRequest) {
            ActionMenu menu = (ActionMenu) data.get(0);
            Integer id = data.get(Integer.class);
            if (id == opacityItemId) {
                data.setResult(createOpacityItem(menu, id));
            }
        }
    }
}
