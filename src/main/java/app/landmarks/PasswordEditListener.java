/*
 * Click handler for the password row's edit button: it asks the owner's view factory to edit the
 * stored account's password, using the explorer's host.
 */
package app.landmarks;

class PasswordEditListener implements ClickListener {
    final ExplorerItemBinder owner;
    private final ExplorerPanel explorer;
    private final SyncEntry account;

    PasswordEditListener(ExplorerItemBinder manager, ExplorerPanel panel, SyncEntry syncEntry) {
        this.owner = manager;
        this.explorer = panel;
        this.account = syncEntry;
    }

    @Override
    public void onClick_UIT(Object sender, int eventId) {
        this.owner.viewFactory.editPassword(this.explorer.getHost(), this.account);
    }
}
