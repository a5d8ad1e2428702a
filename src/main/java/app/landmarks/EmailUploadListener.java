/*
 * Receives the outcome of an email upload started by LdksActions.uploadEmail. On start it shows a
 * success message and runs the follow-up task. On a progress event it reopens the email form
 * through promptEmail, keeping the typed address and adding a message chosen from the event code.
 */
package app.landmarks;

class EmailUploadListener implements LdksProgressListener {
  private final String email;
  private final SyncEntry entry;
  private final BackgroundTask page;
  final LdksActions owner;
  
  EmailUploadListener(LdksActions owner, BackgroundTask page, SyncEntry entry, String email) {
    this.owner = owner;
    this.page = page;
    this.entry = entry;
    this.email = email;
  }
  
  @Override
  public void onStart(HostContext context) {
    Messages.show(context, (CharSequence)(Resources.getString(ResourceIds.atk_metadata_email) + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_toolkit_success)));
    TaskRunner.execute(page);
  }
  
  @Override
  public void onProgress(HostContext context, long event) {
    // Each branch only picks the message: codes -13 and -23 share one that quotes the address, and
    // any unlisted code falls to the generic error.
    if (event == -101L) {
      owner.promptEmail(context, entry, page, email, Resources.getString(ResourceIds.landmarks_ldks_explorer_header_title_offline));
    } else if (event == -10L) {
      owner.promptEmail(context, entry, page, email, Resources.getString(ResourceIds.landmarks_ldks_dialog_wrong_version));
    } else if (event == -13L || event == -23L) {
      owner.promptEmail(context, entry, page, email, Resources.getText(ResourceIds.landmarks_ldks_signup_entry_exists_1p, new Object[]{Resources.getString(ResourceIds.atk_metadata_email) + Resources.quote((CharSequence)email)}).toString());
    } else {
      owner.promptEmail(context, entry, page, email, Resources.getString(ResourceIds.core_toolkit_error_unknown));
    }
  }
}
