/*
 * Background task that closes the explorer dialog when run; LdksActions.confirmDeleteSet hands it
 * to the progress runner with the delete action.
 */
package app.landmarks;

class SetDeleteDismissTask extends BackgroundTask {
  private final ExplorerDialog dialog;
  final LdksActions owner;
  
  SetDeleteDismissTask(LdksActions owner, Object base, ExplorerDialog dialog) {
    super(base);
    this.owner = owner;
    this.dialog = dialog;
  }
  
  @Override
  public void execute() {
    dialog.close();
  }
}
