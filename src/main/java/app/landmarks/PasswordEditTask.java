/*
 * Click handler for the password form: on option -1 it reads the password and its confirmation
 * from the form and passes both, with the captured context and entry, to
 * LdksActions.uploadPassword.
 */
package app.landmarks;

import java.io.IOException;

class PasswordEditTask extends BaseClickListener {
  private final SyncEntry entry;
  private final HostContext context;
  final LdksActions owner;
  
  PasswordEditTask(LdksActions owner, Object base, HostContext context, SyncEntry entry) {
    super(base);
    this.owner = owner;
    this.context = context;
    this.entry = entry;
  }
  
  @Override
  public void onClick(Object dialog, int option) throws IOException {
    if (option == -1) {
      PasswordInputForm dialog_form = (PasswordInputForm)dialog;
      owner.uploadPassword(context, entry, dialog_form.getPassword(), dialog_form.getConfirmPassword());
    }
  }
}
