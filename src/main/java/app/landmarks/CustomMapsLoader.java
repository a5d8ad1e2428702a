package app.landmarks;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Loads custom map files from the 'maps' folder into the explorer.
 */
public class CustomMapsLoader implements EventSubscriber, Comparator {

  private final Explorer explorer;
  private final ExplorerSettings preferences;
  private final ScanEvents scanEvents;
  private final ExplorerLifecycle explorerListener;
  private final OnlineMapsManager2 mapsRegistry;

  public CustomMapsLoader(Explorer explorer, OnlineMapsManager2 mapsRegistry, ExplorerSettings config) {
    this.explorer = explorer;
    this.preferences = config;
    this.mapsRegistry = mapsRegistry;
    // register for events
    explorerListener = this.explorer.getLifecycle();
    explorerListener.onDestroyed.register(this);
    scanEvents = this.explorer.getNavigator().getScanEvents();
    // Stays subscribed to page loads, at priority 60, until the explorer is destroyed.
    scanEvents.onPageLoaded.registerWithPriority(this, 60);
  }

  private void unregister() {
    // unregister from events
    scanEvents.onPageLoaded.unregister(this);
    explorerListener.onDestroyed.unregister(this);
  }

  @Override
  public int compare(final Object object1, final Object object2) {
    // Both arguments must be ExplorerItem instances, or a ClassCastException is thrown.
    return this.compareByName((ExplorerItem)object1, (ExplorerItem)object2);
  }

  public int compareByName(final ExplorerItem item1, final ExplorerItem item2) {
    // Titles compare without regard to letter case, so the list order ignores capitalization.
    return StringUtils.compareIgnoreCase(item1.getTitle().toString(), item2.getTitle().toString());
  }

  /**
   * Adds items only for files that parse, resolve to a descriptor and are not hidden, sorted by
   * title.
   */
  private void loadCustomMaps(Workspace selectedWorkspace) {
    MapFileReader reader = new MapFileReader();
    // get all custom map files
    ArrayList mapFiles = findCustomMapFiles(reader, selectedWorkspace);
    if (!ListChecks.isEmpty(mapFiles)) {
      // create explorer menu items
      ArrayList menuItems = new ArrayList();
      for (MapConfig mapFile : (ArrayList<MapConfig>)mapFiles) {
        // try to get valid map info descriptor
        MapDescriptor map = reader.resolve(mapFile);
        // Unresolvable or hidden maps are skipped without notice.
        if (map != null && !map.isHidden()) {
          // create menu item
          menuItems.add(new CustomMapItem(explorer, mapsRegistry, map));
        }
      }
      if (menuItems.size() > 0) {
        // Sorted as a batch, so the explorer receives the items in title order.
        ListSorter.sort(menuItems, this);
        for (ExplorerItem menuItem : (ArrayList<ExplorerItem>)menuItems) {
          explorer.addItem(menuItem);
        }
      }
    }
  }

  /**
   * Any error while scanning is logged and swallowed; the maps read so far are returned, possibly
   * none, never null.
   */
  private ArrayList findCustomMapFiles(MapFileReader reader, Workspace selectedWorkspace) {
    ArrayList mapFiles = new ArrayList();
    try {
      // check and load from custom maps folder
      StorageFolder mapsFolder = new StorageFolder(
          selectedWorkspace.getFolder().getPath() + "maps/");
      if (mapsFolder.exists()) {
        File mapFile;
        Log.info(this, "searching custom map files from folder '"
            + mapsFolder.getPath() + "'...");
        File[] gmapsFiles = mapsFolder.listFiles();
        for (int i = 0; i < gmapsFiles.length; ++i) {
          mapFile = gmapsFiles[i];
          // Null entries, folders, hidden files and non-map files are skipped before parsing.
          if (mapFile != null && mapFile.isFile() && !mapFile.isHidden()
              && MapFileFactory.isSupportedFile(mapFile)) {
            MapConfig map = reader.read(mapFile);
            if (map != null) {
              mapFiles.add(map);
            }
          }
        }
      }
    }
    catch (Throwable e) {
      // ignore errors
      Log.warning(this, "_doPreloadInstalledCustomMapsFiles",
          "Failed to preload custom map files: " + Log.describe(e));
    }
    return mapFiles;
  }

  @Override
  public void onEvent(EventKey event, EventData eventData) {
    if (event == scanEvents.onPageLoaded) {
      // check preference and page type
      final ExplorerPage explorerData = (ExplorerPage)eventData.getArgument();
      // Only maps pages load custom maps, and only while the setting is on.
      if (explorerData instanceof MapsPage && preferences.showCustomMaps()) {
        loadCustomMaps(mapsRegistry.getWorkspaceList().getCurrent());
      }
    }
    else if (event == explorerListener.onDestroyed) {
      // explorer destroyed, stop listening
      unregister();
    }
  }
}
