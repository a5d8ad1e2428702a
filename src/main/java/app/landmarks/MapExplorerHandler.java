/*
 * Adds a MapFileType to the list on each collect event of the file-type registry, and passes on
 * the actions of its items. Opening a file calls MapInstaller.installMapChecked with the file's
 * uri, and the secondary action hands the file to the maps store's viewFile. The constructor
 * subscribes to the collect event and to the screen's destroyed event, and both subscriptions are
 * dropped when the screen is destroyed.
 */
package app.landmarks;

import java.io.File;
import java.util.ArrayList;

/**
 * Registers the map file type in a file explorer and handles its items.
 */
public class MapExplorerHandler implements EventListener {

  private final OnlineMapsManager2 mapsStore;
  private final MapInstaller installer;
  private final EventBus explorerEvents;
  private final FileTypeEvents explorerSource;

  public MapExplorerHandler(ExplorerPage explorer, OnlineMapsManager2 mapsStore,
                            FileTypeRegistry fileTypeRegistry, MapInstaller installer) {
    this.mapsStore = mapsStore;
    this.installer = installer;
    explorerEvents = explorer.getScreen().getEventBus();
    explorerEvents.destroyed.addListener(this);
    explorerSource = fileTypeRegistry.getTypeEvents();
    explorerSource.onCollect.addListener(this);
  }

  public void stopListening() {
    explorerEvents.destroyed.removeListener(this);
    explorerSource.onCollect.removeListener(this);
  }

  public void installFromFile(ExplorerPage explorer, File mapFile) {
    installer.installMapChecked(explorer, FileUris.fromFile(mapFile));
  }

  public void saveMap(HostContext explorerModule, File mapFile) {
    mapsStore.viewFile(explorerModule, mapFile);
  }

  @Override
  public void onEvent(EventKey event, EventData eventData) {
    if (event == explorerSource.onCollect) {
      // The collect event carries the shared list in its event data, and each listener appends to
      // it; a new MapFileType is created on every collect.
      ArrayList list = eventData.get(ArrayList.class);
      list.add(new MapFileType(this));
    }
    else if (event == explorerEvents.destroyed) {
      Log.trace(this, "onExplorerDestroyed");
      // unregister
      stopListening();
    }
  }
}
