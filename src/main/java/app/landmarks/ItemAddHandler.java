/*
 * Sends command 4 with the sanitized name and the payload for an account, then maps the reply to
 * the progress listener. A record with data means the name is stored on the account and persisted;
 * a record without data passes its id; no record at all gives -100.
 */
package app.landmarks;

class ItemAddHandler implements LdksResultCallback {

    private final String name;
    private final SyncEntry account;
    private final byte[] payload;
    private final LdksProgressListener callback;

    final SyncManager owner;

    ItemAddHandler(SyncManager owner, String name, SyncEntry account, byte[] payload, LdksProgressListener callback) {
        this.owner = owner;
        this.name = name;
        this.account = account;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public ServerSession prepare(ProgressRunner runner) {
        String preamble = SyncCommand.formatStrings(4, new String[]{
                SyncCommand.sanitize(name)
        });
        ServerSession session = LdksRequester.sendLdks(owner.session, account, payload, preamble);
        return session;
    }

    @Override
    public void onResult(HostContext context, ServerSession session, SyncRecord record) {
        if (record != null) {
            if (record.hasData()) {
                account.setNameSaved(name);
                account.setName(name);
                // Saving under the session lock keeps this save from interleaving with other saves
                // that hold the same lock, such as ItemRemoveHandler's.
                synchronized (owner.session.getLock()) {
                    owner.session.getStorage().saveRecord(new SessionSaveCommand(account));
                }
                callback.onStart(context);
            } else {
                callback.onProgress(context, record.id());
            }
        } else {
            callback.onProgress(context, -100L);
        }
    }
}
