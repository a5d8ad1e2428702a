/*
 * Completion task of an edit reload: passes the runner's context, the reread map, a title id and
 * the caller's task to the manager's finishLoad.
 */
package app.landmarks;

/**
 * Finishes the reload of an edited maps set.
 *
 */
class EditSetTask extends BackgroundTask {
  final OnlineMapsManager2 owner;
  private final ProgressRunner reloader;
  private final MapConfig mapFile;
  private final int index;
  private final BackgroundTask callback;
  
  /**
   * The int argument is the title resource id that finishLoad formats into the success message.
   */
  EditSetTask(OnlineMapsManager2 owner, Object sender, ProgressRunner reloader, MapConfig mapFile, int index, BackgroundTask callback) {
    super(sender);
    this.owner = owner;
    this.reloader = reloader;
    this.mapFile = mapFile;
    this.index = index;
    this.callback = callback;
  }

  @Override
  protected void execute() {
    owner.finishLoad(reloader.getContext(), mapFile, index, callback);
  }
}
