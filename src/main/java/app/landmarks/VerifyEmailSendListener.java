/*
 * Handles the result of sending a verification token. On start it reopens the pin prompt with no
 * pin or message. On a progress event it calls the session's sendRequest when force is set, and
 * otherwise returns to the email form with the verification message.
 */
package app.landmarks;

class VerifyEmailSendListener implements LdksProgressListener {
  private final ExplorerPage view;
  private final boolean force;
  private final SyncEntry entry;
  private final BackgroundTask page;
  final LdksActions owner;
  
  VerifyEmailSendListener(LdksActions owner, ExplorerPage view, SyncEntry entry, boolean force, BackgroundTask page) {
    this.owner = owner;
    this.view = view;
    this.entry = entry;
    this.force = force;
    this.page = page;
  }
  
  @Override
  public void onStart(HostContext context) {
    owner.promptVerify(view, entry, force, page, null, null);
  }
  
  @Override
  public void onProgress(HostContext context, long event) {
    if (force) {
      owner.session.sendRequest(view);
    } else {
      owner.promptEmail(context, entry, page, null, Resources.getString(ResourceIds.landmarks_ldks_verify_email_message_s));
    }
  }
}
