/*
 * Uploads the name as text for a folder through LdksRequester.processBody and turns the response
 * into a listener call.
 */
package app.landmarks;

class NoteSubmitHandler implements LdksIndexCallback {

    private final AccessKey folder;
    private final String name;
    private final SyncEntry account;
    private final LdksProgressListener callback;

    final SyncManager owner;

    NoteSubmitHandler(SyncManager owner, AccessKey folder, String name, SyncEntry account, LdksProgressListener callback) {
        this.owner = owner;
        this.folder = folder;
        this.name = name;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public ServerSession prepare(ProgressRunner runner) {
        TextUploadCommand upload = new TextUploadCommand(folder, name);
        ServerSession session = LdksRequester.processBody(owner.session, account, upload);
        return session;
    }

    @Override
    public void onResult(HostContext context, ServerSession session, LdksResponse response) {
        if (response != null) {
            // At least one counted item in the response means success; a response with none
            // reports -102.
            if (response.getRetryCount() > 0) {
                callback.onStart(context);
            } else {
                callback.onProgress(context, -102L);
            }
        } else {
            // With no response, refuse code 1 on the session reports -103, and any other case
            // reports -100.
            if (session.getRefuseCode() == 1) {
                callback.onProgress(context, -103L);
            } else {
                callback.onProgress(context, -100L);
            }
        }
    }

}
