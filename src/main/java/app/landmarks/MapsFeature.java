/*
 * Wires AQX map support into the app. onStart subscribes to explorer creation and to the settings'
 * import event, then moves the first workspace's custom-maps and custom-previews folders into
 * maps. Each new explorer gets a CustomMapsLoader, plus a MapExplorerHandler when a
 * FileTypeRegistry feature exists; both share one MapInstaller and maps store. handleEvent answers
 * import events by installing the data as a map when the name ends in .AQX or the bytes contain
 * "<aqx".
 */
package app.landmarks;

/**
 * Adds support for AQX map files: folder migration, explorer handlers and imports.
 */
public class MapsFeature
    implements AttachableFeature, EventListener {

  private final AppContext appContext;
  private final MapsSubmenu featureRegistry;
  private final Settings2 eventBus;
  private final OnlineMapsManager2 mapsStore;
  private final ExplorerEvents explorerHost;
  private final MapInstaller installer;

  /**
   * The factory declares a dependency on MapsSubmenu.FEATURE_ID; the constructor then fetches
   * MapsSubmenu from the features.
   */
  public static FeatureFactoryBase create(AppContext appContext) {
    return new MapsFeatureFactory(appContext,
        Resources.getText(ResourceIds.core_features_add_support_1p, new Object[]{"AQX"}).toString(),
        appContext)
        .dependsOn(MapsSubmenu.FEATURE_ID);
  }

  public MapsFeature(AppContext appContext) {
    featureRegistry = appContext.getFeatures().get(MapsSubmenu.class);
    mapsStore = appContext.getFeatures().get(OnlineMapsManager2.class);
    this.appContext = appContext;
    eventBus = this.appContext.getSettings();
    explorerHost = featureRegistry.getLayerActions().getEvents();
    installer = new MapInstaller(featureRegistry, mapsStore,
        this.appContext.getWorkspaces());
  }

  @Override
  public void onStart(GeocodeQuery state) {
    // listen for explorer creation
    explorerHost.created.addListener(this, 0);
    // listen to map imports
    eventBus.importEvent.addListener(this, 50);
    // migrate custom-maps and custom-previews folders to maps
    migrateCustomFolders();
  }

  /**
   * Both moves target maps/ in workspace 0 only. Missing previews are added only if the workspace
   * list is already ready when the feature starts.
   */
  private void migrateCustomFolders() {
    // migrate custom-maps to maps
    MapsMigration.moveFolder(appContext.getWorkspaces().get(0).getFolder(), "custom-maps/", "maps/");
    // migrate custom-previews to maps
    MapsMigration.moveFolder(appContext.getWorkspaces().get(0).getFolder(), "custom-previews/", "maps/");
    // add missing previews if the workspaces are ready
    if (appContext.getWorkspaces().isReady()) {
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
   * Returns true when this feature took the import. The name test is tried first. Otherwise the
   * bytes are decoded as ISO-8859-1, which maps each byte to exactly one char, so searching for
   * "<aqx" works on any binary content. An exception goes to ErrorHandler, and its result becomes
   * the return value.
   */
  private boolean handleImport(ModuleData moduleData, String fileName,
                               byte[] fileData, ProgressRunner progressRunner) {
    try {
      boolean installed = false;
      if (fileName != null && StringUtils.endsWithIgnoreCase(fileName, ".AQX")) {
        installer.installMap(progressRunner, moduleData);
        installed = true;
      }
      else if (fileData != null && new String(fileData, java.nio.charset.StandardCharsets.ISO_8859_1).contains("<aqx")) {
        installer.installMap(progressRunner, moduleData);
        installed = true;
      }
      return installed;
    }
    catch (Throwable e) {
      return ErrorHandler.handle(progressRunner.getContext(), e);
    }
  }

  @Override
  public void onEvent(EventKey event, EventData eventData) {
    if (event == explorerHost.created) {
      Log.trace(this, "onExplorerCreated");
      // initialize handlers
      ExplorerPage explorer = eventData.get(ExplorerPage.class);
      // Neither object is kept in a field; each stays reachable through the listeners it registers
      // on the explorer's event bus.
      new CustomMapsLoader(explorer, mapsStore, appContext.getSettings());
      FileTypeRegistry fileTypeRegistry = appContext.getFeatures().find(FileTypeRegistry.class);
      if (fileTypeRegistry != null) {
        new MapExplorerHandler(explorer, mapsStore, fileTypeRegistry, installer);
      }
    }
  }

  @Override
  public boolean handleEvent(EventKey event, EventData eventData) {
    if (event == eventBus.importEvent) {
      // Index 1 holds the string that handleImport tests as the file name, and index 2 holds the
      // raw bytes.
      String mimeType = (String)eventData.get(1);
      byte[] data = (byte[])eventData.get(2);
      ProgressRunner progressRunner = eventData.get(ProgressRunner.class);
      ModuleData moduleData = eventData.get(ModuleData.class);
      return handleImport(moduleData, mimeType, data, progressRunner);
    }
    return false;
  }
}
