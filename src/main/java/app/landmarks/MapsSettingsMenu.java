/*
 * Action-bar menu button for the maps feature, whose submenu holds three groups: map browsing
 * entries, options with a settings button, and three display checkboxes. Every action goes to the
 * owning MapsSubmenu: icon items open map selection or the layer manager, checkboxes set the
 * owner's display flags, and the settings button opens a settings category. Before the submenu
 * shows, the checkboxes are synced from the owner's display settings. A plain press opens map
 * selection and a long press opens the layer manager.
 */
package app.landmarks;

/**
 * Settings menu for map display options.
 *
 */
public class MapsSettingsMenu extends MenuButton implements
        ClickListener {
    /**
     * Read once when the class loads, so changes to this setting apply only after a restart.
     */
    private static final boolean disableLongPress =
            AppServices.settings.getBoolean("maps.submenu.disable_long_press", false);

    private final ScreenUiController host;
    /**
     * The owning submenu holds the display settings and opens the dialogs this menu triggers.
     */
    private final MapsSubmenu owner;

    // Menu items
    private final CheckableMenuItem displayNameItem;
    private final CheckableMenuItem displayScaleItem;
    private final CheckableMenuItem displayScaleBarItem;

    // Menu groups
    private final MenuGroup mapsGroup;
    private final MenuGroup optionsGroup;
    private final MenuGroup displayGroup;

    public MapsSettingsMenu(ScreenUiController host, MapsSubmenu owner) {
        // The button is attached to the host screen's action menu with the maps icon.
        super(host.getActionMenu(), DrawableIds.maps_mainmenu_icon_48);
        this.host = host;
        this.owner = owner;

        // Create display items
        displayNameItem = new CheckableMenuItem(ResourceIds.maps_submenu_display_name);
        // The checked state is not set here; refreshDisplayItems sets it each time before the
        // submenu shows.
        displayScaleItem = new CheckableMenuItem(ResourceIds.maps_submenu_display_scale_value);
        displayScaleBarItem = new CheckableMenuItem(ResourceIds.maps_submenu_display_scale_bar);

        // Create maps group
        mapsGroup = new MenuGroup(ResourceIds.maps_submenu_title).setLabel(HelpTopics.getMapsTopic())
                .addChildAt(new IconMenuItem2(ResourceIds.maps_submenu_available_maps, DrawableIds.app_action_maps_browse_24), 0)
                .addChildAt(new IconMenuItem2(ResourceIds.maps_submenu_displayed_maps, DrawableIds.app_action_maps_layers_24), 1);

        // Create options group
        optionsGroup = new MenuGroup(ResourceIds.core_submenu_title_options)
                .expand();

        // Create display group
        displayGroup = new MenuGroup(ResourceIds.core_submenu_title_display)
                .addChildAt(displayNameItem, 0)
                .addChildAt(displayScaleItem, 1)
                .addChildAt(displayScaleBarItem, 2)
                .expand();

        // Add settings button to options group
        optionsGroup.setAnchor(
                StyleProvider.get().createIconButton(host.getContext(),
                        DrawableIds.app_action_settings_24,
                        ResourceDrawables.getDrawable(DrawableIds.app_action_settings_24),
                        ResourceIds.core_button_settings, 2, this));

        // Add groups to menu
        addChildItem(mapsGroup, 0);
        // The weights 0, 50 and 100 order the maps, options and display groups.
        addChildItem(optionsGroup, 50);
        addChildItem(displayGroup, 100);
    }

    @Override
    public int getWeight() {
        // The button reuses the weight of the MapsSubmenu menu item definition, so both sort in
        // the same place.
        return MapsSubmenu.menuItem.getWeight();
    }

    /**
     * Updates display checkbox states.
     */
    private void refreshDisplayItems() {
        // Each item reads its flag from the owner's settings, which persist through
        // MapsDisplaySettings.
        displayNameItem.setChecked(
                owner.getDisplaySettings().isShowName());
        displayScaleItem.setChecked(
                owner.getDisplaySettings().isShowScale());
        displayScaleBarItem.setChecked(
                owner.getDisplaySettings().isShowScaleBar());
    }

    public MenuGroup getMapsGroup() {
        return mapsGroup;
    }

    public MenuGroup getOptionsGroup() {
        return optionsGroup;
    }

    @Override
    public boolean isExpandable() {
        // The submenu counts as expandable only when the setting that disables long press is on.
        return disableLongPress;
    }

    @Override
    public boolean handleSelection(boolean longPress) {
        // Long press opens layer manager
        if (longPress) {
            // The submenu is closed before the layer manager opens, so that dialog is not shown
            // under it.
            menu.closeSubmenuOf(this);
            owner.openLayerManager();
        }
        // Otherwise open map selection
        else {
            owner.getLayerActions().openMapSelection();
        }
        // Returns true for both press kinds, marking the selection as handled.
        return true;
    }

    @Override
    public void notifyBeforeSubmenuShown() {
        // Syncing before the base call makes the submenu show flags changed elsewhere, such as
        // restored settings.
        refreshDisplayItems();
        super.notifyBeforeSubmenuShown();
    }

    @Override
    public void onIconItemClick(IconMenuItem2 item) {
        // Items are matched by their resource id; other icon items do nothing here.
        if (item.getItemId() == ResourceIds.maps_submenu_available_maps) {
            // Show map selection dialog
            owner.getLayerActions().openMapSelection();
        } else if (item.getItemId() == ResourceIds.maps_submenu_displayed_maps) {
            // Show layer manager
            owner.openLayerManager();
        }
    }

    @Override
    public void onCheckItemClick(CheckableMenuItem item) {
        if (item.getItemId() == ResourceIds.maps_submenu_display_name) {
            // The owner updates the settings and then shows, updates or releases the display
            // dialog.
            owner.setShowName(item.isChecked());
        } else if (item.getItemId() == ResourceIds.maps_submenu_display_scale_value) {
            owner.setShowScale(item.isChecked());
        } else if (item.getItemId() == ResourceIds.maps_submenu_display_scale_bar) {
            owner.setShowScaleBar(item.isChecked());
        }
    }

    @Override
    public void onClick_UIT(Object source,
                            int drawableId) {
        // Only the settings button is handled; clicks with other drawable ids are ignored.
        if (drawableId == DrawableIds.app_action_settings_24) {
            host.getActivity().openCategory("category_canvas");
        }
    }
}
