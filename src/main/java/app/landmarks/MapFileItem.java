/*
 * An explorer item for one readable map file. Opening it installs the file through the handler,
 * and its secondary action passes the file to the handler's saveMap with the page's host context.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Implements a File Explorer item for map files.
 */
public class MapFileItem extends ExplorerFileItem {

  private final MapExplorerHandler explorer;
  private final MapConfig mapFile;

  public MapFileItem(MapExplorerHandler explorer, MapConfig mapFile,
                     String displayName, Drawable drawable) {
    super(mapFile.getFile(), displayName, drawable);
    this.explorer = explorer;
    this.mapFile = mapFile;
  }

  @Override
  public boolean hasOpenAction() {
    return true;
  }

  @Override
  public void open(ExplorerPage explorer, boolean confirm) {
    // The confirm flag is not read; opening goes through installMapChecked, which asks before
    // replacing an existing target.
    this.explorer.installFromFile(explorer, mapFile.getFile());
  }

  @Override
  public boolean hasSecondaryAction() {
    return true;
  }

  @Override
  public void runSecondaryAction(ExplorerPage explorer) {
    this.explorer.saveMap(explorer.getHostContext(), mapFile.getFile());
  }
}
