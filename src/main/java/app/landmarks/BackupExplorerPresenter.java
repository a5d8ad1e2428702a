package app.landmarks;

public class BackupExplorerPresenter extends ExplorerPresenter {
  private final BackupModule backups;

  public BackupExplorerPresenter(AppContext explorerContext, BackupModule backups) {
    super(explorerContext, new EventKey("onBackupsExplorerCreated"));

    this.backups= backups;
  }

  @Override
  protected ExplorerPage createExplorerImpl() {
    BackupExplorerScreen screen= new BackupExplorerScreen(session, backups);
    // The creation event fires before the screen is pushed, and the page returned is the one it
    // tells of.
    EventRegistry.fire(creationEvent, screen.getExplorerOpt());

    session.getScreenUi().pushView(screen);
    return screen.getExplorerOpt();
  }

  public void open() {
    openExplorerInContext(session.getContext(), new BackupExplorerInfo());
  }
}
