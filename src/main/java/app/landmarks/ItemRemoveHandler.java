/*
 * Sends command 5 with the sanitized name and payload for an account. When the reply record has
 * data, the account's name is copied to its description and the account is saved under the session
 * lock before the listener is told to start.
 */
package app.landmarks;

class ItemRemoveHandler implements LdksResultCallback {

    private final String name;
    private final SyncEntry account;
    private final byte[] payload;
    private final LdksProgressListener callback;

    final SyncManager owner;

    ItemRemoveHandler(SyncManager owner, String name, SyncEntry account, byte[] payload, LdksProgressListener callback) {
        this.owner = owner;
        this.name = name;
        this.account = account;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public ServerSession prepare(ProgressRunner runner) {
        String preamble = SyncCommand.formatStrings(5, new String[]{
                SyncCommand.sanitize(name)
        });
        ServerSession session = LdksRequester.sendLdks(owner.session, account, payload, preamble);
        return session;
    }

    @Override
    public void onResult(HostContext context, ServerSession session, SyncRecord record) {
        if (record != null) {
            if (record.hasData()) {
                account.copyNameToDesc();
                synchronized (owner.session.getLock()) {
                    owner.session.getStorage().saveRecord(new SessionSaveCommand(account));
                }
                callback.onStart(context);
            } else {
                // A record without data forwards its id as the progress value; a missing record
                // below reports -100.
                callback.onProgress(context, record.id());
            }
        } else {
            callback.onProgress(context, -100L);
        }
    }
}
