/*
 * Sends a FriendSaveCommand built from the session's owner id and the given timestamp, and reports
 * the response the same way as NoteSubmitHandler: success on any counted item, -102 on none, -103
 * on refuse code 1, and -100 otherwise.
 */
package app.landmarks;

class PollHandler implements LdksIndexCallback {

    private final long timestamp;
    private final SyncEntry account;
    private final LdksProgressListener callback;

    final SyncManager owner;

    PollHandler(SyncManager owner, long timestamp, SyncEntry account, LdksProgressListener callback) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public ServerSession prepare(ProgressRunner runner) {
        FriendSaveCommand poll = new FriendSaveCommand(owner.session.getOwnerId(), timestamp);
        ServerSession session = LdksRequester.processBody(owner.session, account, poll);
        return session;
    }

    @Override
    public void onResult(HostContext context, ServerSession session, LdksResponse response) {
        if (response != null) {
            if (response.getRetryCount() > 0) {
                callback.onStart(context);
            } else {
                callback.onProgress(context, -102L);
            }
        } else {
            // getRefuseCode reads the refuse_code attribute that ServerSession parses from the
            // reply root.
            if (session.getRefuseCode() == 1) {
                callback.onProgress(context, -103L);
            } else {
                callback.onProgress(context, -100L);
            }
        }
    }

}
