/*
 * Click handler that opens the email editor: on click it passes the explorer's host, the stored
 * account and the refresh task it was built with to the owner's view factory.
 */
package app.landmarks;

class EditAccountListener implements ClickListener {
    final ExplorerItemBinder owner;
    private final ExplorerPanel explorer;
    private final SyncEntry account;
    private final BackgroundTask refreshTask;

    EditAccountListener(ExplorerItemBinder manager, ExplorerPanel panel, SyncEntry syncEntry, BackgroundTask task) {
        this.owner = manager;
        this.explorer = panel;
        this.account = syncEntry;
        this.refreshTask = task;
    }

    @Override
    public void onClick_UIT(Object sender, int eventId) {
        this.owner.viewFactory.editEmail(this.explorer.getHost(), this.account, this.refreshTask);
    }
}
