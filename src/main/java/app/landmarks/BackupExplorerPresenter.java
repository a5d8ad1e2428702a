package app.landmarks;

public class BackupExplorerPresenter extends ExplorerPresenter {
  private final BackupModule backups;

  public BackupExplorerPresenter(BackupSession explorerContext, BackupModule backups) {
    super(explorerContext, new EventKey("onBackupsExplorerCreated"));

    this.backups= backups;
  }

  @Override
  protected ExplorerPage createExplorerImpl() {
    BackupExplorerScreen screen= new BackupExplorerScreen(explorerContext, backups);
    // The creation event is registered before the screen is pushed, and the page returned is the
    // one registered.
    EventRegistry.register(creationEvent, screen.getExplorerOpt());

    explorerContext.getScreens().push(screen);
    return screen.getExplorerOpt();
  }

  public void open() {
    openExplorerInContext(explorerContext.getContext(), new BackupExplorerInfo());
  }
}
