/*
 * Handles the result of a password upload. On start it only shows a success message and runs no
 * follow-up task. On a progress event it reopens the password form through promptPassword with a
 * message picked from the event code.
 */
package app.landmarks;

class PasswordUploadListener implements LdksProgressListener {
  private final SyncEntry entry;
  final LdksActions owner;
  
  PasswordUploadListener(LdksActions owner, SyncEntry entry) {
    this.owner = owner;
    this.entry = entry;
  }
  
  @Override
  public void onStart(HostContext context) {
    Messages.show(context, (CharSequence)(Resources.getString(ResourceIds.atk_metadata_password) + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_toolkit_success)));
  }
  
  @Override
  public void onProgress(HostContext context, long event) {
    // Codes -11 and -31 share the sign-in failure message, and unlisted codes get the generic
    // error.
    if (event == -101L) {
      owner.promptPassword(context, entry, Resources.getString(ResourceIds.landmarks_ldks_explorer_header_title_offline));
    } else if (event == -10L) {
      owner.promptPassword(context, entry, Resources.getString(ResourceIds.landmarks_ldks_dialog_wrong_version));
    } else if (event == -11L || event == -31L) {
      owner.promptPassword(context, entry, Resources.getString(ResourceIds.landmarks_ldks_signin_failed));
    } else {
      owner.promptPassword(context, entry, Resources.getString(ResourceIds.core_toolkit_error_unknown));
    }
  }
}
