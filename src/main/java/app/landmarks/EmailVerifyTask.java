/*
 * Click handler for the pin form shown by LdksActions.promptVerify: option -1 uploads the typed
 * pin via uploadVerify, option -3 calls the session's sendRequest with the page instead, and any
 * other option does nothing.
 */
package app.landmarks;

import java.io.IOException;

class EmailVerifyTask extends BaseClickListener {
  private final ExplorerPage view;
  private final boolean force;
  private final SyncEntry entry;
  private final BackgroundTask page;
  final LdksActions owner;
  
  EmailVerifyTask(LdksActions owner, Object base, ExplorerPage view, SyncEntry entry, boolean force, BackgroundTask page) {
    super(base);
    this.owner = owner;
    this.view = view;
    this.entry = entry;
    this.force = force;
    this.page = page;
  }
  
  @Override
  public void onClick(Object parent, int option) throws IOException {
    // force and page are not used here; they are only passed on to uploadVerify for its listener.
    if (option == -1) {
      PinVerifyForm dialog_form = (PinVerifyForm)parent;
      String pin = dialog_form.getPin();
      owner.uploadVerify(view, entry, force, page, pin);
    } else if (option == -3) {
      owner.session.sendRequest(view);
    }
  }
}
