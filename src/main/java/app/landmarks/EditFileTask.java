package app.landmarks;

import java.io.File;

/**
 * An action to edit the cached copy of a selected map file.
 *
 */
class EditFileTask extends BackgroundTask {
  final FileMenuOwner owner;
  private final File file;
  private final Explorer explorer;

  EditFileTask(FileMenuOwner owner, Object sender, File file, Explorer explorer) {
    super(sender);
    this.owner = owner;
    this.file = file;
    this.explorer = explorer;
  }

  @Override
  protected void doRun() {
    // The cache is looked up by absolute path. A map cached under any other id is not found, and
    // only a warning is logged.
    MapConfig map = MapFileCache.getMap(file.getAbsolutePath());
    
    if (map != null) {
      explorer.post(new MapEditRequest(map, explorer.getSettings().getIndex()));
    } else {
      Log.warn(this, "_doEditFile_UIT", "failed to find cached version of '" + file + "'!");
    }
  }
}
