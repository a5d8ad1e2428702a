/*
 * Sends command 3 with the sanitized login and password plus the given data for an entry, and only
 * reports the outcome: it changes no account or storage state.
 */
package app.landmarks;

class LoginHandler implements LdksResultCallback {

    private final String login;
    private final String password;
    private final SyncEntry key;
    private final byte[] data;
    private final LdksProgressListener callback;

    final SyncManager owner;

    LoginHandler(SyncManager owner, String login, String password, SyncEntry key, byte[] data, LdksProgressListener callback) {
        this.owner = owner;
        this.login = login;
        this.password = password;
        this.key = key;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public ServerSession prepare(ProgressRunner runner) {
        String preamble = SyncCommand.formatStrings(3, new String[]{
                SyncCommand.sanitize(login), SyncCommand.sanitize(password)
        });
        ServerSession session = LdksRequester.sendLdks(owner.session, key, data, preamble);
        return session;
    }

    @Override
    public void onResult(HostContext context, ServerSession session, SyncRecord record) {
        if (record != null) {
            if (record.hasData()) {
                // A record with data counts as a successful login.
                callback.onStart(context);
            } else {
                // Without data, the record's id is passed on as the progress value; a null record
                // gives -100 below.
                callback.onProgress(context, record.id());
            }
        } else {
            callback.onProgress(context, -100L);
        }
    }
}
