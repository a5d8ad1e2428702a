package app.landmarks;

import java.io.File;

/**
 * Task that asks for the user's confirmation to replace an existing map file.
 */
class ExistingMapTask extends BackgroundTask {

  private final ProgressRunner progressRunner;
  private final ModuleData mapSource;
  private final File target;
  private final ExplorerPage callback;
  final MapInstaller installer;

  ExistingMapTask(MapInstaller installer, Object owner, ProgressRunner progressRunner,
                  ModuleData mapSource, File target, ExplorerPage callback) {
    super(owner);
    this.installer = installer;
    this.progressRunner = progressRunner;
    this.mapSource = mapSource;
    this.target = target;
    this.callback = callback;
  }

  /**
   * The answer starts a fresh background import, so this task only asks through the runner's
   * dialog host.
   */
  @Override
  public void execute() {
    // ask for confirmation on the progress runner's context
    installer.confirmReplace(progressRunner.getContext(), mapSource, target, callback);
  }
}
