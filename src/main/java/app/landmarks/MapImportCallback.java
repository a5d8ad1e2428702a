/*
 * Runs one import as a ProgressRunner job by calling MapInstaller.importMapFile with the stored
 * source, target and explorer.
 */
package app.landmarks;

import java.io.File;

/**
 * Background job that writes and installs the imported map file.
 */
class MapImportCallback implements TaskRunnable  {

  private final HostContext context;
  private final ModuleData mapSource;
  private final File target;
  private final ExplorerPage callback;
  final MapInstaller installer;

  MapImportCallback(MapInstaller installer, ModuleData mapSource,
                    File target, ExplorerPage callback, HostContext context) {
    this.installer = installer;
    this.mapSource = mapSource;
    this.target = target;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public void run(ProgressRunner progressRunner) {
    try {
      installer.importMapFile(progressRunner, mapSource, target, callback);
    }
    catch (Throwable e) {
      // Any failure, including an IOException from writing the file, goes to ErrorHandler first;
      // it is logged only when the handler reports it did not deal with it.
      if (!ErrorHandler.handle(context, e)) {
        Log.error(this, e, "_doInstallMapChecked_UIT");
      }
    }
  }
}
