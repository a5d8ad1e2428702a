/*
 * Connects the online maps feature to the app: it registers listeners, builds and removes online
 * map layers, and keeps an offline-mode infobox and an automatic-update handle in step with the
 * map's layers. Construction and onStart only subscribe to events; the screen controller, map
 * controller and loader are taken in attach, when the uiCreated event arrives, so they stay null
 * before then. File actions move through small helper objects: editFile and MapsSetSaver lead to
 * refreshEditedFile, then EditRefreshCallback, loadEditedMap, EditSetTask and finishLoad.
 * Displaying goes through DisplayCallback or MapsRefreshCallback, which reach the loader's show or
 * hide calls.
 */
package app.landmarks;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles requests to display online maps.
 *
 */
public class OnlineMapsManager2 implements ClickListener, VisibilityListener, AttachableFeature, Clickable {
  /**
   * Both flags are read once, when the class loads, so a later settings change takes effect only
   * after a restart.
   */
  private static final boolean SHOW_OFFLINE_INFOBOX = AppServices.settings.getBoolean("core.offline_mode.display_infobox", true);
  private static final boolean AUTO_UPDATE_ON_NETWORK = AppServices.settings.getBoolean("maps.features.onlinemaps.auto_update_on_network", true);
  
  private final MapListeners listeners = new MapListeners();
  /**
   * Set and cleared only by updateInfoboxes; null means no infobox is shown.
   */
  private InfoboxView offlineInfobox = null;
  /**
   * Null means no automatic-update session is running; Refs.release is used to clear it.
   */
  private AutoUpdateHandle autoUpdateHandle = null;
  
  private final MapsSubmenu mapsModule;
  private OpacityController loader;
  
  private final AppContext context;
  private ScreenUiController services;
  private final Settings2 events;
  private MapEvents2 explorerHost;
  private final WorkspaceList workspace;
  private final WorkspaceEvents workspaceEvents;
  /**
   * Package-visible so that the click listeners and display callbacks can reach the map
   * controller. It is null until attach runs.
   */
  MapController mapsSet;
  private MapEvents mapsSetManager;
  private final Selection mapsExplorer;
  private final MapsPicker mapsPicker;

  private CheckableMenuItem localStorageOption;
  private final ExplorerEvents explorerFactory;
  
  public static FeatureFactoryBase createProvider(AppContext context) {
    return new OnlineMapsProvider(context, ResourceIds.maps_online_provider_title, context).dependsOn(MapsSubmenu.FEATURE_ID);
  }
  
  /**
   * Runs before the screen exists, so it only touches context parts that are available at feature
   * creation.
   */
  public OnlineMapsManager2(AppContext context) {
    mapsModule = context.getModules().get(MapsSubmenu.class);

    this.context = context;

    events = context.getSettings();
    // Any settings change rereads the map parameter ids, through onEvent and loadMapsIds.
    events.changed.addListener(this);

    mapsExplorer = mapsModule.getSelection();
    explorerFactory = mapsModule.getLayerActions().getEvents();
    
    workspace = context.getWorkspaces();
    workspaceEvents = workspace.getEvents();

    this.context.getUi().getHooks().addHook(new MapsHook());

    // The explorer may show the maps page before the screen is up.
    mapsPicker = new MapsPicker(context.getContext(), context.getScreenUi(), mapsModule, this);

    // These helpers are not stored in fields here.
    new FileMenuOwner(this, mapsModule.getEventBus());
    new MapsTreeLoader(mapsModule, this);
    // Parameters are loaded once at construction and again on every settings change.
    loadMapsIds();

    // The parser's static debug flag is shared by every SourceFileParser.
    SourceFileParser.debug = AppServices.settings.getBoolean("maps.debug", false);
  }

  /** The screen comes after the features: its parts are taken on uiCreated. */
  private void attach() {
    loader = mapsModule.getOpacity();
    services = context.getScreenUi();
    explorerHost = services.getContentState();
    ScreenUiController screenState = context.getScreenUi();
    mapsSet = screenState.getMapView();
    mapsSetManager = mapsSet.getEvents();
    
    // The menu item starts checked when the toolbar is shown; onClick_UIT writes its checked state
    // back to the toolbar visibility.
    localStorageOption = new CheckableMenuItem(ResourceIds.maps_submenu_only_use_local_storage);
    localStorageOption.setChecked(services.isToolbarShown()).setCheckable(true).setClickListener(this).setIcon(IconSource.getDrawable());
    
    mapsModule.getDisplayMenu().addChildItem(localStorageOption, 0);

    // These two subscriptions depend on screen parts, so they are made here and not in onStart.
    mapsSetManager.afterPaintersChanging.addListener(this);
    explorerHost.offlineModeChanged.addListener(this);
  }

  @Override
  public void onStart(GeocodeQuery query) {
    // Registration order does not matter, because onEvent matches each event by identity.
    workspaceEvents.titleChanged.addListener(this, 0);
    workspaceEvents.workspaceDeleting.addListener(this);
    // After the maps submenu's screen parts (50).
    context.getEventSource().uiCreated.addListener(this, 55);
    explorerFactory.created.addListener(this);
    mapsExplorer.menuOpening.addListener(this);
    mapsModule.getRequests().painterQuery.addListener(this);
  }

  public MapController getMapsSet() {
    return mapsSet;
  }

  public WorkspaceList getWorkspace() {
    return workspace;
  }

  public MapsSubmenu getMapsModule() {
    return mapsModule;
  }

  public MapListeners getListeners() {
    return listeners;
  }
  
  public LayerActions getTreeManager() {
    return mapsModule.getLayerActions();
  }
  
  public MapsPicker getPicker() {
    return mapsPicker;
  }

  /** The explorer, which opens the maps page for a map installed with no page at hand. */
  public ExplorerModule getTaskFactory() {
    return context.getExplorerModule();
  }

  /** The maps page's place. */
  public Place getDefaultCategory() {
    return mapsModule.getLayerActions().getMapsPlace();
  }

  /**
   * Takes a map file written anew (on the runner's thread): it is read and registered, the maps
   * read before are dropped so that the maps page lists it, then the task runs on the UI thread.
   */
  public void install(ProgressRunner runner, File file, int titleId, BackgroundTask task) {
    // Runs on the runner's thread. If the file cannot be read, registering the descriptor is
    // skipped, but the picker is still released and the task is still posted.
    runner.setAction(Resources.format(titleId, file.getName()));
    MapFiles.register(mapsSet, file);
    final MapConfig map = new MapFileReader().read(file);
    final MapDescriptor descriptor = map != null ? new MapFileReader().resolve(map) : null;
    if (descriptor != null) MapFileRegistry.register(descriptor);
    mapsPicker.release();
    runner.post(task);
  }

  /** Puts the map of the file on the map, from the page, and selects its row there. */
  public void showMap(ExplorerPage page, MapConfig map) {
    // If the configuration has no node, nothing is picked, but its row is still selected.
    final MapNode node = CustomMapItem.nodeOf(map);
    if (node != null) mapsPicker.pick(page, node);
    selectMapInExplorer(page, map);
  }

  public boolean isMapEnabled(MapLayer map) {
    // Returns whatever the controller's updateLayer reports for this layer.
    return mapsSet.updateLayer(map);
  }

  public void enableMap(MapLayer map) {
    mapsSet.showLayer(map, 0, null);
  }

  public void showModule(ExplorerPage owner, Object data) {
    mapsModule.sendMessage(owner, data);
  }

  public void shareFile(HostContext context, File file) {
    HelpLauncher.shareFile(context, file);
  }

  public void viewFile(HostContext context, File file) {
    // If no content URI can be made for the file, nothing is launched.
    Uri uri = ResourceCompat.getUriForFile(context.getContext(), file, FileProviders.DEFAULT_PROVIDER);
    
    if (uri != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      
      String extension = StringUtils.getExtension(file.getName());
      
      // Map files are typed as plain text so that any text viewer is offered; other files use the
      // type FileUtils derives from the file.
      if (StringUtils.endsWithIgnoreCase(extension, ".XML") ||
          StringUtils.endsWithIgnoreCase(extension, ".AQX")) {
        intent.setDataAndType(uri, "text/plain");
      } else {
        intent.setDataAndType(uri, FileUtils.getMimeType(file));
      }

      HelpLauncher.launch(context.getContext(), Intent.createChooser(intent, Resources.getText(ResourceIds.core_button_open_with)), ResourceIds.core_button_open_with);
    }
  }
  
  public void editFile(HostContext context, File file, BackgroundTask task) {
    // The saver holds this manager, so saving from the editor calls back into refreshEditedFile.
    MapsSetSaver saver = new MapsSetSaver(this, file, context, task);
    
    this.context.openEditor(context, file, saver);
  }

  final void refreshEditedFile(HostContext context, File file, final BackgroundTask task) {
    TaskRunnable reloader = new EditRefreshCallback(this, file, task);
    String title = Resources.getString(ResourceIds.core_button_refresh);
    
    // The reload runs on a new progress runner; the name string labels the runner.
    new ProgressRunner(context, title, "EditMapsSetReloader").start(reloader);
  }
  
  public void loadEditedMap(ProgressRunner reloader, File file, int title, BackgroundTask task) {
    // Runs on the reloader's thread. The file is registered before it is read, and the finishing
    // step is set as the runner's completion task, so finishLoad runs only after this method
    // returns.
    MapFiles.register(mapsSet, file);
    
    MapConfig map = new MapConfigReader().read(file);
    // The title id is passed in the index slot of EditSetTask, which gives it to finishLoad as the
    // message title.
    EditSetTask load = new EditSetTask(this, this, reloader, map, title, task);
    
    reloader.setCompletionTask(load);
  }

  void finishLoad(HostContext context, MapConfig map, int title, BackgroundTask onSuccess) {
    // A null map, or one without a folder, skips the retain mark; the task and success message
    // still run.
    if ((map != null) && (map.getFolder() != null)) {
      MapFileCleanup.markRetained(map.getFolder(), true);
    }

    // The caller's task runs before the message is shown, whether or not the reread succeeded.
    TaskRunner.execute(onSuccess);
    
    Messages.show(context, (CharSequence) Resources.format(title, Resources.getText(ResourceIds.core_toolkit_success)));
  }
  
  public void selectMapInExplorer(ExplorerPage explorer, MapConfig map) {
    try {
      // Only maps backed by a file can be matched with a row.
      if ((map == null) || (map.getFile() == null)) {
        return;
      }
      
      File file = map.getFile();
      java.util.ArrayList<PlaceEntry> places = explorer.getPlaces();

      // The places list is locked so that it cannot change while row offsets are added up.
      synchronized (places) {
        // The variable row counts list rows, not places; each place may take up several rows. For
        // example, with row counts 1 and 3 before the match, the matching place starts at row 4.
        for (int index = 0, row = 0; index < places.size(); index++) {
          PlaceEntry place = places.get(index);
          
          if (place instanceof MapPlaceItem) {
            MapConfig mapFile = ((MapPlaceItem)place).getNode().getConfig();
            File otherFile = mapFile.getFile();
            
            // Only the first match is selected; if there is no match, the selection is left as it
            // was.
            if ((otherFile != null) && otherFile.equals(file)) {
              explorer.getList().setListSelection_UIT(row);
              
              break;
            }
          }
          
          row += place.getRowCount();
        }
      }
    } catch (Throwable t) {
      // Any error is logged and swallowed, so a selection failure never reaches the caller.
      Log.exception(this, t, "doMoveExplorerPlaceOverMap_UIT");
    }
  }
  
  private void loadMapsIds() {
    try {
      // Each entry has the form name:value and is split at its first colon, so "a:b:c" sets "a" to
      // "b:c". Entries with no colon are skipped.
      ArrayList<String> ids = AppServices.settings.getList("maps.features.onlinemaps.param");
      
      if (ids != null) {
        for (String item : ids) {
          int index = item.indexOf(":");
          
          if (index >= 0) {
            String name = item.substring(0, index);
            String value = item.substring(index + 1);
            
            ParamTemplate.setParam(name, value, true);
          }
        }
      }

      // Legacy templates are filled from the parameters just set, so this call must come after the
      // loop.
      loadLegacyMapsIds();
    } catch (Throwable t) {
      Log.error(this, "_updateMapsIds", "failed to retrieve maps ids: " + Log.describe(t));
    }
  }

  private void loadLegacyMapsIds() {
    // hands the Google and Bing map ids over to the legacy templates
    try {
      VersionTemplate.setVersions(
        ParamTemplate.getParam("google-m"),
        ParamTemplate.getParam("google-t"),
        ParamTemplate.getParam("google-v")
      );
      
      ServerKeyTemplate.setKeys(
        ParamTemplate.getParam("bing-og"),
        ParamTemplate.getParam("bing-g")
      );
    } catch (Throwable e) { Log.error(this, "_updateLegacyMapsIds", Log.describe(e)); }
  }

  public void updateMap(ExplorerPage explorer, MapSet node, int profile) {
    // A null explorer fails here, before any confirmation starts.
    ConfirmTask confirm = new ConfirmTask(Objects.requireNonNull(explorer), this);

    loader.confirmOutbound(explorer.getHostContext(), node, profile, new MapsRefreshCallback(this, explorer, node, profile), confirm);
  }
  
  /**
   * Groups give one layer per child, and each child is cast to MapSet. A group with no children
   * returns without calling the loader, so its task never runs.
   */
  public void loadMapData(HostContext context, MapSet node, int profile, BackgroundTask task) {
    if (node.isGroup()) {
      ArrayList<MapLayer> layers = new ArrayList<>();
      
      for (MapNode child : node.getChildren().asList()) {
        layers.add(new OnlineMapLayer(mapsSet, child, services.isToolbarShown()));
        ((MapSet)child).markUsed();
      }

      if (layers.size() > 0) {
        // The loader may return a different task for the profile, and that returned task is the
        // one handed to the layer call.
        task = loader.applyIfUnset(profile, task);
        loader.hideLayers(layers, profile, task);
      }
    } else {
      OnlineMapLayer layer = new OnlineMapLayer(mapsSet, node, services.isToolbarShown());

      node.markUsed();
      task = loader.applyIfUnset(profile, task);
      loader.hideLayer(layer, profile, task);
    }
  }
  
  public void displayMapSet(ExplorerPage explorer, MapSetGroup set, int profile) {
    TaskRunnable displayer = new DisplayCallback(this, explorer, set, profile);
    
    // The group is displayed on a progress runner's thread through DisplayCallback, which calls
    // displayMapSetNow.
    new ProgressRunner(explorer.getHostContext(), ResourceIds.core_button_all, "OnlineMapsSetDisplayer").start(displayer);
  }
  
  void displayMapSetNow(ExplorerPage explorer, MapController mapsController, MapSetGroup set, int profile) {
    ArrayList<MapLayer> layers = new ArrayList<>();
    
    // Only direct non-group members get layers; nested groups are skipped, not expanded.
    for (int index = 0; index < set.size(); index++) {
      MapSet node = set.get(index);
      
      if (!node.isGroup()) {
        layers.add(new OnlineMapLayer(mapsController, node, services.isToolbarShown()));
        node.markUsed();
      }
    }

    // The reload task runs only if at least one layer was built; if there are none, the explorer
    // is not reloaded.
    BackgroundTask task = new SetDisplayTask(this, this, explorer);
    
    if (layers.size() > 0) {
      task = loader.applyIfUnset(profile, task);
  
      loader.showLayers(layers, profile, task);
    }
  }
  
  public MapsDataSource createDataSource() {
    return new MapsDataSource();
  }

  /**
   * Returns true on the first online layer; an empty list gives false.
   */
  public boolean containsOnlineMap(ArrayList<MapLayer> layers) {
    for (MapLayer layer : layers) {
      if (layer instanceof OnlineMapLayer) {
        return true;
      }
    }
    
    return false;
  }
  
  public boolean containsLocalMap(ArrayList<MapLayer> layers) {
    for (MapLayer layer : layers) {
      if (layer instanceof OfflineMapLayer) {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Refreshes when any offline layer reports that it is offline, or when forced; the loop does not
   * stop at the first match.
   */
  private void refreshIfNeeded(boolean force) {
    boolean refresh = false;
    
    for (MapLayer layer : mapsSet.getLayers()) {
      if ((layer instanceof OfflineMapLayer) && ((OfflineMapLayer)layer).isOffline()) {
        refresh = true;
      }
    }
    
    if (refresh || force) {
      mapsSet.refreshLayers();
    }
  }

  /**
   * Any failure while resolving the key, such as a missing entry, is logged and gives null.
   */
  public String getCurrentKey(MapSet node) {
    try {
      return node.getSubKey(node.getKeys().find(mapsSet.getSource())).getValue();
    } catch (Throwable t) {
      Log.exception(this, t, "getCurrentKey");
    }
    
    return null;
  }
  
  /**
   * Called when the workspace title changes. It drops picked maps, both set caches and all retain
   * marks, so later lookups rebuild them.
   */
  private void releaseCaches() {
    mapsPicker.release();
    
    MapSetGroupCache.clear();
    MapSetCache.clear();
    MapFileCleanup.clearAll();
  }
  
  private void deleteWorkspace(Workspace workspace) {
    try {
      // The folder is the workspace folder's path string with "maps/" appended directly. Supported
      // map files go through FileCleaner first, and then the whole folder is deleted.
      StorageFolder dir = new StorageFolder(workspace.getFolder().getPath() + "maps/");

      for (File file : dir.listFiles()) {
        if (MapFileFactory.isSupportedFile(file)) {
          FileCleaner.deleteFile(file);
        }
      }

      FileUtils.deleteRecursive(dir);
    } catch (Throwable t) {
      // Deletion errors are logged and not passed on, so removing the workspace goes ahead anyway.
      Log.error(this, "_onDeletingWorkspace_BT", Log.describe(t));
    }
  }
  
  /**
   * Only online layers get this item. Its icon shows the current update state, and the listener
   * attached is the one that sets the other state.
   */
  private void addForceUpdateMenu(BaseMenuView popup, MapLayer map) {
    if (map instanceof OnlineMapLayer) {
      String title = Resources.getLabel(ResourceIds.maps_online_force_update_data, ResourceIds.core_utils_session_only);
      OnlineMapLayer online = (OnlineMapLayer)map;
      
      if (online.isUpdateEnabled()) {
        popup.addItem(ResourceIds.maps_online_force_update_data, title, DrawableIds.atk_toolkit_widget_check_on_24, new ForceUpdateOnClick(this, online, map));
      } else {
        popup.addItem(ResourceIds.maps_online_force_update_data, title, DrawableIds.atk_toolkit_widget_check_off_24, new ForceUpdateOffClick(this, online, map));
      }
    }
  }

  private void applyOnlineState(ArrayList<MapLayer> layers, boolean enabled) {
    // The menu item mirrors the new offline-mode value.
    localStorageOption.setChecked(enabled);
    
    for (MapLayer layer : layers) {
      if (layer instanceof OnlineMapLayer) {
        ((OnlineMapLayer)layer).setNetworkAutoUpdate(enabled);
      }
    }
    
    updateInfoboxes(layers, enabled);
    
    // Turning the value off forces a full layer refresh even when no offline layer needs one.
    if (!enabled) {
      refreshIfNeeded(true);
    }
  }

  /**
   * With no local layer, both the infobox and the auto-update session are released. With local
   * layers, the flag shows the infobox when true, and starts auto-update only when it is false and
   * the setting allows it.
   */
  private void updateInfoboxes(ArrayList<MapLayer> layers, boolean isToolbarVisible) {
    if (!containsLocalMap(layers)) {
      offlineInfobox = Refs.release(offlineInfobox);
      autoUpdateHandle = Refs.release(autoUpdateHandle);
    } else {
      if (SHOW_OFFLINE_INFOBOX) {
        if (isToolbarVisible) {
          if (offlineInfobox == null) {
            // Created at most once while the flag stays true, so repeated events do not stack
            // infoboxes.
            offlineInfobox = InfoboxFactory.show(new InfoboxView(services).setIcon(DrawableIds.maps_infobox_offlinemode_16));
          }
        } else {
          if (offlineInfobox != null) {
            offlineInfobox = Refs.release(offlineInfobox);
          }
        }
      }
      
      if (!isToolbarVisible) {
        if (AUTO_UPDATE_ON_NETWORK &&
            (autoUpdateHandle == null)) {
          // Started only if no handle is held, so repeated false events keep a single session.
          autoUpdateHandle = Platform.startAutoUpdate(context.getHost(), this);
        }
      } else {
        autoUpdateHandle = Refs.release(autoUpdateHandle);
      }
    }
  }

  @Override
  public void onClick_UIT(Object sender, int id) {
    // Clicks from other senders are ignored, and the toolbar is changed only when it differs from
    // the item's state.
    if (sender == localStorageOption) {
      boolean value = localStorageOption.isChecked();
      
      if (services.isToolbarShown() != value) {
        services.setToolbarVisible(value);
      }
    }
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    // Becoming hidden does nothing; becoming visible refreshes only if some offline layer needs
    // it.
    if (isVisible) {
      refreshIfNeeded(false);
    }
  }
  
  @Override
  public void onEvent(EventKey event, EventData data) {
    // Events are matched by identity against each source's key; the screen's come once it is up.
    if (event == context.getEventSource().uiCreated) {
      attach();
    } else if (event == explorerFactory.created) {
      Log.info(this, "onExplorerCreated");
      
      new ExplorerMapsHook(data.get(ExplorerPage.class), this);
    } else if (mapsSetManager != null && event == mapsSetManager.afterPaintersChanging) {
      // The event's first data item is taken to be the new layer list.
      updateInfoboxes((ArrayList<MapLayer>) data.get(0), services.isToolbarShown());
    } else if (event == events.changed) {
      loadMapsIds();
    } else if (event == workspaceEvents.titleChanged) {
      data.get(GeocodeQuery.class).setTitle(Resources.getText(ResourceIds.maps_online_provider_title));
      
      // A title change also clears the caches, so maps from the previous workspace are not reused.
      releaseCaches();
    } else if (event == workspaceEvents.workspaceDeleting) {
      deleteWorkspace(data.get(Workspace.class));
    } else if (explorerHost != null && event == explorerHost.offlineModeChanged) {
      applyOnlineState(mapsSet.getLayers(), data.get(Boolean.class));
    } else if (event == mapsModule.getRequests().painterQuery) {
      // The map's shown layer, else a new one of a map of one source (a group gets none).
      final MapController view = data.get(MapController.class);
      final LayerInfo info = data.get(LayerInfo.class);
      final MapNode node = info instanceof MapConfig ? CustomMapItem.nodeOf((MapConfig) info) : null;
      final MapLayer shown = view.findLayer(info);
      // If the map already shows a layer for the info, that layer is the result. Otherwise the
      // result is a new online layer for a MapSet node, or null.
      data.setResult(shown != null || !(node instanceof MapSet) ? shown : new OnlineMapLayer(view, node, services.isToolbarShown()));
    } else if (event == mapsExplorer.menuOpening) {
      addForceUpdateMenu(data.get(BaseMenuView.class), data.get(MapLayer.class));
    }
  }
}
