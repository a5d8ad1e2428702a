package app.landmarks;

/**
 * Adds support for AQX map files: folder migration, explorer handlers and imports.
 */
public class MapsFeature
    implements AttachableFeature, ConfigListener, EventSubscriber {

  private final AppContext appContext;
  private final MapsSubmenu featureRegistry;
  private final EventSource eventBus;
  private final OnlineMapsManager2 mapsStore;
  private final ExplorerEvents explorerHost;
  private final MapInstaller installer;

  /**
   * appContext serves both as module host and as feature context; the feature depends on the maps
   * submenu.
   */
  public static FeatureFactoryBase create(AppContext appContext) {
    return new MapsFeatureFactory(appContext,
        ResourceText.format(ResourceIds.core_features_add_support_1p, new Object[]{"AQX"}),
        appContext)
        .dependsOn(MapsSubmenu.FEATURE_ID);
  }

  /**
   * Both features are used without null checks, so they must be present when this runs.
   */
  public MapsFeature(AppContext appContext) {
    featureRegistry = (MapsSubmenu)appContext.getFeatures().get(MapsSubmenu.class);
    mapsStore = (OnlineMapsManager2)appContext.getFeatures().get(OnlineMapsManager2.class);
    this.appContext = appContext;
    eventBus = this.appContext.getEventSource();
    explorerHost = featureRegistry.getExplorerModule().getEvents();
    installer = new MapInstaller(featureRegistry, mapsStore,
        this.appContext.getWorkspaces());
  }

  @Override
  public void onStart(GeocodeQuery state) {
    // listen for explorer creation
    explorerHost.onCreated.registerWithPriority(this, 0);
    // listen to map imports
    eventBus.onImport.registerWithPriority(this, 50);
    // migrate custom-maps and custom-previews folders to maps
    migrateCustomFolders();
  }

  /**
   * Both old folders move into the same maps/ folder of the primary workspace.
   */
  private void migrateCustomFolders() {
    // migrate custom-maps to maps
    MapsMigration.moveFolder(appContext.getWorkspaces().getPrimary().getFolder(), "custom-maps/", "maps/");
    // migrate custom-previews to maps
    MapsMigration.moveFolder(appContext.getWorkspaces().getPrimary().getFolder(), "custom-previews/", "maps/");
    // add missing previews if the workspaces are ready
    if (appContext.getWorkspaces().isReady()) {
      // Previews are added only when the workspaces are ready; otherwise this step is skipped on
      // this start.
      MapsMigration.addMissingPreviews(appContext.getWorkspaces());
    }
  }

  public OnlineMapsManager2 getMapsStore() {
    return mapsStore;
  }

  public MapInstaller getInstaller() {
    return installer;
  }
  
  /**
   * Returns true when handled: a name ending in .AQX wins first, then bytes containing "<aqx".
   * Anything else gives false. Errors return the exception handler's result.
   */
  private boolean handleImport(ModuleData moduleData, String fileName,
                               byte[] fileData, ProgressRunner progressRunner) {
    try {
      boolean installed = false;
      if (fileName != null && FileNames.hasExtension(fileName, ".AQX")) {
        installer.installMap(progressRunner, moduleData);
        installed = true;
      }
      else if (fileData != null && ByteMatcher.contains(fileData, "<aqx")) {
        installer.installMap(progressRunner, moduleData);
        installed = true;
      }
      return installed;
    }
    catch (Throwable e) {
      return ExceptionHandler.handle(progressRunner.getDialogHost(), this, e);
    }
  }

  @Override
  public void onEvent(EventKey event, EventData eventData) {
    if (event == explorerHost.onCreated) {
      Log.trace(this, "onExplorerCreated");
      // initialize handlers
      Explorer explorer = (Explorer)eventData.getArgument();
      // The loader registers itself in its constructor, so no reference is kept here.
      new CustomMapsLoader(explorer, mapsStore, appContext.getExplorerSettings());
      FileTypeRegistry fileTypeRegistry = (FileTypeRegistry)appContext.getFeatures().find(FileTypeRegistry.class);
      // Without a file type registry, the explorer gets no map file type.
      if (fileTypeRegistry != null) {
        new MapExplorerHandler(explorer, mapsStore, fileTypeRegistry, installer);
      }
    }
  }

  @Override
  public boolean handleEvent(EventKey event, EventData eventData) {
    if (event == eventBus.onImport) {
      String mimeType = (String)eventData.getSecondOr(null);
      byte[] data = (byte[])eventData.getThirdOr(null);
      ProgressRunner progressRunner = (ProgressRunner)eventData.getAt(4);
      ModuleData moduleData = (ModuleData)eventData.findOfType(ModuleData.class);
      return handleImport(moduleData, mimeType, data, progressRunner);
    }
    return false;
  }
}
