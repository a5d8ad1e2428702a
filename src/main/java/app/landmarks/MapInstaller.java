package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * Handles the import or installation of custom AQX map files.
 */
public class MapInstaller {

  final OnlineMapsManager2 mapsStore;
  private final WorkspaceList appDirectory;

  public MapInstaller(MapsSubmenu featureRegistry,
                      OnlineMapsManager2 mapsStore,
                      WorkspaceList appDirectory) {
    this.mapsStore = mapsStore;
    this.appDirectory = appDirectory;
  }

  /**
   * Example: a name that toFileName leaves as Alps becomes maps/USR.Alps.AQX in the workspace
   * folder.
   */
  private File resolveInstallFile(Workspace workspace, String mapName) {
    mapName = FileUtils.sanitize(mapName);
    // A name already ending in a map extension (.aqx or .xml, any case) keeps it.
    if (!MapFileFactory.isSupportedFile(new File(mapName))) {
      mapName += ".AQX";
    }
    // imported filename: "USR." + filename
    return new File(
        workspace.getFolder().getPath() + "maps/" + "USR." + mapName);
  }
  
  /**
   * Asks before overwriting an existing file, otherwise imports in the background. Errors go to
   * ErrorHandler and are logged only when it does not handle them.
   */
  public void installMapChecked(ExplorerPage callback, ModuleData moduleData) {
    try {
      // resolve target
      File target = resolveInstallFile(appDirectory.getCurrent(),
          moduleData.getName()).getAbsoluteFile();
      if (target.exists()) {
        // show overwrite dialog
        confirmReplace(callback.getHostContext(), moduleData, target, callback);
      }
      else {
        // import now
        importMapAsync(callback.getHostContext(), moduleData, target, callback);
      }
    }
    catch (Throwable t) {
      if (!ErrorHandler.handle(callback.getHostContext(), t)) {
        Log.error(this, t, "_doInstallMapChecked_UIT");
      }
    }
  }

  /**
   * Yes overwrites the target, No imports under the next free name, Cancel imports nothing.
   */
  void confirmReplace(final HostContext context,
                      final ModuleData mapSource,
                      final File target,
                      final ExplorerPage callback) {
    // ask for confirmation
    final ImportDialogClickListener clickListener = 
        new ImportDialogClickListener(this, this, context, mapSource, target, callback);
    DialogFactory.showInformation(context,
        Resources.getString(ResourceIds.core_button_import),
        Resources.getString(ResourceIds.core_toolkit_question_replace_existing_item_s),
        ResourceIds.core_button_yes, ResourceIds.core_button_no,
        ResourceIds.core_button_cancel, clickListener);
  }

  /**
   * The import itself runs through a new progress runner, with the map name as its label.
   */
  void importMapAsync(HostContext dialogHost, ModuleData mapSource,
                      File target, ExplorerPage callback) {
    // create new progress dialog
    final MapImportCallback importCallback = 
        new MapImportCallback(this, mapSource, target, callback, dialogHost);
    ProgressRunner progressRunner = new ProgressRunner(dialogHost,
        Resources.getText(ResourceIds.core_button_import), "AqxMapsInstaller");
    // run import in background
    progressRunner.setAction(mapSource.getName());
    progressRunner.show().start(importCallback);
  }

  /**
   * When the target exists, the question is posted to the runner and this call returns without
   * importing. The callback is null on this path, so InstallTask builds its own.
   */
  public void installMap(ProgressRunner progressRunner, ModuleData moduleData)
      throws IOException {
    // resolve target
    File target = resolveInstallFile(appDirectory.getCurrent(),
        moduleData.getName()).getAbsoluteFile();
    if (target.exists()) {
      // schedule overwrite dialog
      replaceAsync(progressRunner, moduleData, target, null);
    }
    else {
      // import now
      importMapFile(progressRunner, moduleData, target, null);
    }
  }

  private void replaceAsync(ProgressRunner progressRunner, ModuleData moduleData,
                            File target, ExplorerPage callback) {
    // schedule overwrite dialog
    progressRunner.post(new ExistingMapTask(this, this,
        progressRunner, moduleData, target, callback));
  }

  void importMapFile(ProgressRunner progressRunner, ModuleData moduleData,
                     File target, ExplorerPage callback) throws IOException {
    // create new file and write the original bytes
    writeAndInstall(progressRunner, target,
        moduleData.getBytes(), ResourceIds.core_button_import, callback);
  }

  /**
   * The file is written before install, so a write failure throws before the maps store sees it.
   */
  public void writeAndInstall(ProgressRunner progressRunner, File target,
                              byte[] data, int titleId, ExplorerPage callback)
      throws IOException {
    // create new file and write the original bytes
    FileUtils.writeBytes(FileUtils.withParentDirs(target), data);
    // show the map once installed
    InstallTask installCallback = 
        new InstallTask(this, this, target, callback, progressRunner);
    // actually install the map now
    mapsStore.install(progressRunner, target, titleId, installCallback);
  }
}
