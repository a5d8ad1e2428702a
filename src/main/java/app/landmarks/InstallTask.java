/*
 * Runs after a map has been installed and shows it. It looks the file up in MapFileCache, then
 * navigates the given explorer to the default category, or opens a new explorer there when none is
 * given. It selects the map only when the cache returned one.
 */
package app.landmarks;

import java.io.File;

/**
 * Shows the installed map file.
 */
class InstallTask extends BackgroundTask {

  private final File file;
  private final ExplorerPage callback;
  private final ProgressRunner progressRunner;
  final MapInstaller installer;

  InstallTask(MapInstaller installer, Object o, File file,
              ExplorerPage callback, ProgressRunner progressRunner) {
    super(o);
    this.installer = installer;
    this.file = file;
    this.callback = callback;
    this.progressRunner = progressRunner;
  }

  @Override
  protected void execute() {
    // A null result still navigates; only the showMap step is skipped.
    MapConfig map = MapFileCache.getMap(file.getAbsolutePath());
    if (callback != null) {
      callback.navigate(installer.mapsStore.getDefaultCategory());
      if (map != null) {
        installer.mapsStore.showMap(callback, map);
      }
    }
    else {
      ExplorerPage progressCallback =
          installer.mapsStore.getTaskFactory().openExplorer(progressRunner.getContext(),
              installer.mapsStore.getDefaultCategory());
      if (map != null) {
        installer.mapsStore.showMap(progressCallback, map);
      }
    }
  }
}
