package app.landmarks;

/**
 * Refreshes an explorer after a map set has been displayed.
 *
 */
class SetDisplayTask extends BackgroundTask {
  final OnlineMapsManager2 owner;
  private final ExplorerPage explorer;
  
  SetDisplayTask(OnlineMapsManager2 owner, Object sender, ExplorerPage explorer) {
    super(sender);
    this.owner = owner;
    this.explorer = explorer;
  }

  @Override
  protected void execute() {
    // Runs only when at least one leaf layer was shown.
    explorer.reload();
  }
}
