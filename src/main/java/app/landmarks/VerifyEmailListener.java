/*
 * Click handler for the verify button shown for an unsynced account: it calls the owner's view
 * factory with the explorer, the account, a false flag and the shared refresh task.
 */
package app.landmarks;

class VerifyEmailListener implements ClickListener {
    final ExplorerItemBinder owner;
    private final ExplorerPanel explorer;
    private final SyncEntry account;
    private final BackgroundTask refreshTask;

    VerifyEmailListener(ExplorerItemBinder manager, ExplorerPanel panel, SyncEntry syncEntry, BackgroundTask task) {
        this.owner = manager;
        this.explorer = panel;
        this.account = syncEntry;
        this.refreshTask = task;
    }

    @Override
    public void onClick_UIT(Object sender, int eventId) {
        this.owner.viewFactory.verifyEmail(this.explorer.getExplorer(), this.account, false, this.refreshTask);
    }
}
