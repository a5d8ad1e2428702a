/*
 * Click handler for the email input form: on option -1 it reads the typed address from the form
 * and passes it, with the entry and follow-up task captured at construction, to
 * LdksActions.uploadEmail.
 */
package app.landmarks;

import java.io.IOException;

class EmailEditTask extends BaseClickListener {
  private final SyncEntry entry;
  private final BackgroundTask page;
  private final HostContext context;
  final LdksActions owner;
  
  EmailEditTask(LdksActions owner, Object base, HostContext context, SyncEntry entry, BackgroundTask page) {
    super(base);
    this.owner = owner;
    this.context = context;
    this.entry = entry;
    this.page = page;
  }
  
  @Override
  public void onClick(Object dialog, int option) throws IOException {
    if (option == -1) {
      EmailInputForm dialog_form = (EmailInputForm)dialog;
      String email = dialog_form.getEmail();
      owner.uploadEmail(context, entry, page, email);
    }
  }
}
