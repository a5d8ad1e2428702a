/*
 * Sends a bare command 6 header with the payload for an account and, when the reply record has
 * data, sets the account's name to the first string read from it.
 */
package app.landmarks;

class TokenRequestHandler implements LdksResultCallback {

    private final SyncEntry account;
    private final byte[] payload;
    private final LdksProgressListener callback;

    final SyncManager owner;

    TokenRequestHandler(SyncManager owner, SyncEntry account, byte[] payload, LdksProgressListener callback) {
        this.owner = owner;
        this.account = account;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public ServerSession prepare(ProgressRunner runner) {
        String preamble = SyncCommand.formatHeader(6);
        ServerSession session = LdksRequester.sendLdks(owner.session, account, payload, preamble);
        return session;
    }

    @Override
    public void onResult(HostContext context, ServerSession session, SyncRecord record) {
        if (record != null) {
            if (record.hasData()) {
                String token = record.getRecord().nextString();
                // Unlike in ItemAddHandler, the new name is not saved to storage here.
                account.setName(token);
                callback.onStart(context);
            } else {
                // A record without data passes its id on; a null record gives -100.
                callback.onProgress(context, record.id());
            }
        } else {
            callback.onProgress(context, -100L);
        }
    }
}
