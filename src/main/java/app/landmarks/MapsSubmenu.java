package app.landmarks;

import java.util.ArrayList;

/**
 * Submenu for managing map layers and display options.
 *
 */
public class MapsSubmenu implements AttachableFeature, Clickable {
    /** The feature's slot, which the maps features that need it depend on. */
    public static final int FEATURE_ID = 1;

    private final MapRequests requests = new MapRequests();

    public static final MenuItemDef menuItem = new MenuItemDef(
            ResourceIds.maps_submenu_title,
            20,
            ResourceDrawables.getDrawable(DrawableIds.app_action_map_24));

    public static final ItemGroup menuEntry() {
        return ItemGroup.create(Resources.getString(ResourceIds.maps_submenu_title))
                .setOrder(60);
    }
    private final AppContext app;
    private final EventSource events;
    private ScreenUiController host;
    private final MapHooks mapHooks;
    private final AppState layerSource;
    private final ScreenEvents menuHooks;
    private final Selection selection = new Selection();
    private final EventHub eventBus = new EventHub();
    private final LayerActions layerActions;
    private OpacityController opacity;
    private MapsSettingsMenu displayMenu;
    private final MapsDisplaySettings displaySettings = new MapsDisplaySettings();
    private DisplayDialog displayDialog = null;
    private PainterRegistry painters;
    /** The start's progress, from restoreEvent until the screen is up. */
    private GeocodeQuery restoreQuery;

    /**
     * Creates and initializes the maps submenu.
     */
    public MapsSubmenu(AppContext app) {
        this.app = app;

        this.events = app.getEventSource();
        this.mapHooks = app.getUi().getHooks();
        this.layerSource = this.app.getState();
        this.menuHooks = layerSource.getEvents();

        this.layerActions = new LayerActions(this.app, this, eventBus);

        new MapDetailsListener(eventBus);
        new TrackDetailsListener(app, eventBus);
    }

    /**
     * Puts up the parts on the screen, which the start builds after the features (uiCreated): the
     * action-bar button and what works on the map.
     */
    private void attach() {
        this.host = app.getScreenUi();
        this.opacity = new OpacityController(this, host.getMapView());
        this.displayMenu = new MapsSettingsMenu(host, this);
        new OnlineMapOptions(host, app.getWorkspaces());
    }

    /**
     * Creates the maps submenu page factory.
     */
    public static FeatureFactoryBase createPage(AppContext app) {
        return new MapsSubmenuPage(
                app, 1, ResourceIds.maps_submenu_title, app)
                .withMenuItem(menuItem);
    }

    /**
     * Initializes menu when attached.
     */
    @Override
    public void onStart(GeocodeQuery query) {
        // Read display settings
        displaySettings.readSettings(layerSource.getAttributes());

        // Register for relevant events
        events.restoreEvent.addListener(this, 40);
        events.uiCreated.addListener(this, 50);
        mapHooks.viewEvent.addListener(this);
        mapHooks.paintEvent.addListener(this);

        // Register opacity menu contributor
        new OpacityMenuContributor(app, this).register();
    }

    /**
     * Restores saved layers, reporting progress to the query.
     */
    private void restoreState(GeocodeQuery query) {
        renameIfNeeded(query);

        query.setMessage(Resources.getString(ResourceIds.maps_submenu_title)
                + StringUtils.SEPARATOR
                + Resources.getString(ResourceIds.core_loader_restoring));

        layerActions.restoreLayers(layerSource.getAttributes(), query);
        menuHooks.saveEvent.addListener(this);
    }

    /**
     * Runs a one-time step guarded by a stored flag.
     */
    private void renameIfNeeded(GeocodeQuery query) {
        Attributes data = app.getState().getAttributes();
        boolean isFirstLaunch = !data.getBoolean("", false);

        if (isFirstLaunch) {
            data.putBoolean("", true);

            query.setMessage(Resources.getString(
                    ResourceIds.maps_submenu_title)
                    + StringUtils.SEPARATOR
                    + Resources.getText(
                    ResourceIds.core_button_rename));

            FirstLaunchTask.run();
        }
    }

    /**
     * Saves current state to attributes.
     */
    private void saveState(Attributes settings) {
        layerActions.saveLayers(settings);
        displaySettings.writeSettings(settings);
    }

    /**
     * Saves layer settings to attributes.
     */
    private void saveLayers(Attributes settings) {
        layerActions.saveLayers(settings);
    }

    /**
     * Restores layers from settings.
     */
    private void restoreLayers(Attributes settings,
                               GeocodeQuery query) {
        layerActions.restoreLayers(settings, query);
    }

    /**
     * Returns the current selection.
     */
    public Selection getSelection() {
        return selection;
    }

    /**
     * Shows a message for a layer.
     */
    public void showMessage(
            HostContext context, Object layer) {
        layerActions.showMessage(context, new Message(layer));
    }

    /**
     * Sends message to task with source attached.
     */
    public void sendMessage(
            ExplorerPage task, Object data) {
        task.navigate(new Message(data, task.getPlace()));
    }

    public EventHub getEventBus() {
        return eventBus;
    }

    public MapsDisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /**
     * Returns layer action handler.
     */
    public LayerActions getLayerActions() {
        return layerActions;
    }

    public MapsSettingsMenu getDisplayMenu() {
        return displayMenu;
    }

    /** The painters that the maps features put on the map (once the screen is up). */
    public PainterRegistry getPainters() {
        if (painters == null) {
            painters = new PainterRegistry(app.getScreenUi().getMapView());
        }
        return painters;
    }

    /** What the submenu asks of the parts that add to it (maps' menus, the map list's buttons). */
    public MapRequests getRequests() {
        return requests;
    }

    public OpacityController getOpacity() {
        return opacity;
    }

    /**
     * Returns selected map layer.
     */
    public MapLayer findLayer(MapController map) {
        return (MapLayer) EventRegistry.query(
                selection.layer, map);
    }

    public LayerInfo getSelectedLayer() {
        return (LayerInfo) EventRegistry.query(
                selection.info);
    }

    public void setShowName(boolean show) {
        displaySettings.setShowName(show);
        refreshDisplayDialog();
    }

    public void setShowScale(boolean show) {
        displaySettings.setShowScale(show);
        refreshDisplayDialog();
    }

    public void setShowScaleBar(boolean show) {
        displaySettings.setShowScaleBar(show);
        refreshDisplayDialog();
    }

    private void refreshDisplayDialog() {
        boolean shouldShow = displaySettings.isShowName()
                || displaySettings.isShowScale()
                || displaySettings.isShowScaleBar();

        if (shouldShow) {
            if (displayDialog == null) {
                displayDialog = new DisplayDialog(
                        host.getMapView(), host);
                displayDialog.setShowName(displaySettings.isShowName());
                displayDialog.setShowScale(displaySettings.isShowScale());
                displayDialog.setShowScaleBar(displaySettings.isShowScaleBar());
                displayDialog.show();
            } else {
                displayDialog.setShowName(displaySettings.isShowName());
                displayDialog.setShowScale(displaySettings.isShowScale());
                displayDialog.setShowScaleBar(displaySettings.isShowScaleBar());
                host.resumeContent();
            }
        } else {
            if (displayDialog != null) {
                displayDialog = (DisplayDialog) Refs.release(displayDialog);
            }
        }
    }


    /**
     * Opens the layer manager dialog.
     */
    public void openLayerManager() {
        LayerManagerDialog existing = (LayerManagerDialog)
                host.findView(LayerManagerDialog.class);
        if (existing != null) {
            existing.show();
        } else {
            LayerManagerDialog dialog = new LayerManagerDialog(host, this);
            selection.manager.addListener(dialog);
            dialog.show();
        }
    }

    /**
     * Opens the last layer in the map's layer list.
     */
    public void showLastLayer() {
        ArrayList layers = host.getMapView().getLayers();
        if (layers.size() > 0) {
            MapLayer last = (MapLayer) layers.get(layers.size() - 1);
            openLayer(last, false);
        }
    }

    /**
     * Opens the layer control dialog.
     */
    public void openLayer(
            MapLayer layer, boolean showManager) {
        if (showManager) {
            openLayerManager();
        }
        new LayerOpenDialog(host, layer).show();
    }

    /**
     * Opens the color editor dialog.
     */
    public void editLayerColor(MapLayer layer) {
        new ColorEditDialog(host, layer).show();
    }

    /**
     * Opens the layer info dialog.
     */
    public void openLayerInfo(MapLayer layer) {
        new LayerInfoDialog(app, layer).show();
    }

    /**
     * Handles events from registered sources.
     */
    @Override
    public void onEvent(EventKey eventKey, EventData data) {
        // Save state on menu event
        if (eventKey == menuHooks.saveEvent) {
            Attributes settings = data.get(Attributes.class);
            saveState(settings);
        }
        // Restore state on entry, once the screen is up: the layers go on its map
        else if (eventKey == events.restoreEvent) {
            restoreQuery = data.get(GeocodeQuery.class);
        }
        // Put up the screen parts, restore, and update the display
        else if (eventKey == events.uiCreated) {
            attach();
            restoreState(restoreQuery);
            refreshDisplayDialog();
        }
        // Save layers on view event
        else if (eventKey == mapHooks.viewEvent) {
            GeocodeQuery query = data.get(GeocodeQuery.class);
            query.setMessage(Resources.getString(ResourceIds.maps_submenu_title));

            Attributes settings = data
                    .get(Attributes.class);
            saveLayers(settings);
        }
        // Restore layers on paint event
        else if (eventKey == mapHooks.paintEvent) {
            GeocodeQuery query = data.get(GeocodeQuery.class);
            query.setMessage(Resources.getString(ResourceIds.maps_submenu_title));

            Attributes settings = data
                    .get(Attributes.class);
            restoreLayers(settings, query);
        }
    }
}
