package app.landmarks;

import java.io.File;
import java.util.ArrayList;

/**
 * Registers the map file type in a file explorer and handles its items.
 */
public class MapExplorerHandler implements EventSubscriber {

  private final OnlineMapsManager2 mapsStore;
  private final MapInstaller installer;
  private final ExplorerLifecycle explorerEvents;
  private final FileTypeEvents explorerSource;

  public MapExplorerHandler(Explorer explorer, OnlineMapsManager2 mapsStore,
                            FileTypeRegistry fileTypeRegistry, MapInstaller installer) {
    this.mapsStore = mapsStore;
    this.installer = installer;
    explorerEvents = explorer.getLifecycle();
    // Subscribed from construction until the explorer is destroyed.
    explorerEvents.onDestroyed.register(this);
    explorerSource = fileTypeRegistry.getTypeEvents();
    explorerSource.onCollect.register(this);
  }

  /**
   * Unregisters from both events; after this the map type is no longer offered to later
   * collections.
   */
  public void stopListening() {
    explorerEvents.onDestroyed.unregister(this);
    explorerSource.onCollect.unregister(this);
  }

  public void installFromFile(Explorer explorer, File mapFile) {
    installer.installMapChecked(explorer, ModuleDataFactory.fromFile(mapFile));
  }

  public void saveMap(ExplorerModule explorerModule, File mapFile) {
    mapsStore.viewFile(explorerModule, mapFile);
  }

  @Override
  public void onEvent(EventKey event, EventData eventData) {
    if (event == explorerSource.onCollect) {
      ArrayList list = (ArrayList)eventData.getArgument();
      // Each collection pass adds a new MapFileType bound to this handler.
      list.add(new MapFileType(this));
    }
    else if (event == explorerEvents.onDestroyed) {
      // The explorer is gone, so the handler detaches itself from both events.
      Log.trace(this, "onExplorerDestroyed");
      // unregister
      stopListening();
    }
  }
}
