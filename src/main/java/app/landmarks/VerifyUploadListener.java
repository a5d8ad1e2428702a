/*
 * Handles the result of a pin upload from LdksActions.uploadVerify. On start it shows a success
 * message and runs the follow-up task. On a progress event it reopens the pin form through
 * promptVerify with a message chosen from the event code.
 */
package app.landmarks;

class VerifyUploadListener implements LdksProgressListener {
  /**
   * Holds the pin passed by uploadVerify, which is handed back as the pin when the form is
   * reopened.
   */
  private final String email;
  private final ExplorerPage view;
  private final boolean force;
  private final SyncEntry entry;
  private final BackgroundTask page;
  final LdksActions owner;
  
  VerifyUploadListener(LdksActions owner, BackgroundTask page, ExplorerPage view, SyncEntry entry, boolean force, String email) {
    this.owner = owner;
    this.page = page;
    this.view = view;
    this.entry = entry;
    this.force = force;
    this.email = email;
  }
  
  @Override
  public void onStart(HostContext context) {
    Messages.show(context, (CharSequence)(Resources.getString(ResourceIds.landmarks_ldks_button_verify) + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_toolkit_success)));
    TaskRunner.execute(page);
  }
  
  @Override
  public void onProgress(HostContext context, long event) {
    if (event == -101L) {
      owner.promptVerify(view, entry, force, page, email, Resources.getString(ResourceIds.landmarks_ldks_explorer_header_title_offline));
    } else if (event == -10L) {
      owner.promptVerify(view, entry, force, page, email, Resources.getString(ResourceIds.landmarks_ldks_dialog_wrong_version));
    } else if (event == -33L) {
      owner.promptVerify(view, entry, force, page, email, Resources.getString(ResourceIds.landmarks_ldks_verification_not_matching));
    } else {
      owner.promptVerify(view, entry, force, page, email, Resources.getString(ResourceIds.core_toolkit_error_unknown));
    }
  }
}
