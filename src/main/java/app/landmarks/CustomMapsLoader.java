/*
 * Lists the readable, non-hidden map files of the current workspace's maps folder as items in an
 * explorer page, sorted by title ignoring case. The constructor subscribes to the screen's browse
 * event and destroyed event. When a browse event carries a maps place and the custom-maps
 * preference is on, findCustomMapFiles reads each supported file. loadCustomMaps then resolves
 * each one to a descriptor, wraps the visible ones in items, sorts them and adds them. The
 * destroyed event removes both listeners, so the loader lives only as long as the explorer's
 * screen.
 */
package app.landmarks;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Loads custom map files from the 'maps' folder into the explorer.
 */
public class CustomMapsLoader implements EventListener, Comparator {

  private final ExplorerPage explorer;
  private final Settings2 preferences;
  private final EventBus scanEvents;
  private final EventBus explorerListener;
  private final OnlineMapsManager2 mapsRegistry;

  public CustomMapsLoader(ExplorerPage explorer, OnlineMapsManager2 mapsRegistry, Settings2 config) {
    this.explorer = explorer;
    this.preferences = config;
    this.mapsRegistry = mapsRegistry;
    // register for events
    explorerListener = this.explorer.getScreen().getEventBus();
    explorerListener.destroyed.addListener(this);
    scanEvents = this.explorer.getScreen().getEventBus();
    scanEvents.browseEvent.addListener(this, 60);
  }

  private void unregister() {
    // unregister from events
    scanEvents.browseEvent.removeListener(this);
    explorerListener.destroyed.removeListener(this);
  }

  @Override
  public int compare(final Object object1, final Object object2) {
    // Comparator is raw here: both arguments are cast to CustomMapItem, so sorting a list that
    // holds anything else throws ClassCastException.
    return this.compareByName((CustomMapItem)object1, (CustomMapItem)object2);
  }

  public int compareByName(final CustomMapItem item1, final CustomMapItem item2) {
    // Compares the titles' string forms ignoring case, so "alps" sorts before "Bavaria" even
    // though lowercase letters come after uppercase ones.
    return item1.getTitle().toString().compareToIgnoreCase(item2.getTitle().toString());
  }

  private void loadCustomMaps(Workspace selectedWorkspace) {
    MapFileReader reader = new MapFileReader();
    // get all custom map files
    ArrayList mapFiles = findCustomMapFiles(reader, selectedWorkspace);
    if (!mapFiles.isEmpty()) {
      // create explorer menu items
      ArrayList menuItems = new ArrayList();
      // A file for which reader.resolve returns null, or whose descriptor is hidden, produces no
      // item.
      for (MapConfig mapFile : (ArrayList<MapConfig>)mapFiles) {
        // try to get valid map info descriptor
        MapDescriptor map = reader.resolve(mapFile);
        if (map != null && !map.isHidden()) {
          // create menu item
          menuItems.add(new CustomMapItem(explorer, mapsRegistry, map));
        }
      }
      if (menuItems.size() > 0) {
        // Sorting happens before anything is added, so the explorer shows the items in title
        // order.
        java.util.Collections.sort(menuItems, this);
        for (CustomMapItem menuItem : (ArrayList<CustomMapItem>)menuItems) {
          explorer.addContent(menuItem);
        }
      }
    }
  }

  private ArrayList findCustomMapFiles(MapFileReader reader, Workspace selectedWorkspace) {
    ArrayList mapFiles = new ArrayList();
    // Any exception during the scan, including one from reading a single file, ends the scan. The
    // files read before it are still returned.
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
    if (event == scanEvents.browseEvent) {
      // check preference and page type
      final Place explorerData = eventData.get(Place.class);
      // Loading runs again on every browse event to a maps place, and only while showCustomMaps is
      // on.
      if (explorerData instanceof LayerActions.MapsPlace && preferences.showCustomMaps()) {
        loadCustomMaps(mapsRegistry.getWorkspace().getCurrent());
      }
    }
    else if (event == explorerListener.destroyed) {
      // explorer destroyed, stop listening
      unregister();
    }
  }
}
