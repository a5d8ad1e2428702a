/*
 * Looks up a map file's cached configuration by the file's absolute path. If one is found, it
 * opens the explorer's edit page for it with the current list selection; otherwise it only logs a
 * warning.
 */
package app.landmarks;

import java.io.File;

/**
 * An action to edit the cached copy of a selected map file.
 *
 */
class EditFileTask extends BackgroundTask {
  final FileMenuOwner owner;
  private final File file;
  private final ExplorerPage explorer;

  EditFileTask(FileMenuOwner owner, Object sender, File file, ExplorerPage explorer) {
    super(sender);
    this.owner = owner;
    this.file = file;
    this.explorer = explorer;
  }

  @Override
  protected void execute() {
    // The cache is keyed by absolute path, so the lookup finds nothing unless the map was interned
    // under that same id.
    MapConfig map = MapFileCache.getMap(file.getAbsolutePath());
    
    if (map != null) {
      explorer.navigate(new MapEditRequest(map, explorer.getListSelection_UIT()));
    } else {
      Log.warn(this, "_doEditFile_UIT", "failed to find cached version of '" + file + "'!");
    }
  }
}
