/*
 * Defers the deletion of one backup until the task runs: execute passes the stored host context,
 * item and follow-up callback to the adapter's deleteItem, which runs that callback when it
 * finishes.
 */
package app.landmarks;

class BackupDeleteTask extends BackgroundTask {
  final BackupItemAdapter owner;
  private final HostContext context;
  private final ExclusionFilter item;
  private final BackgroundTask callback;

  BackupDeleteTask(BackupItemAdapter owner, Object source, HostContext context, ExclusionFilter item, BackgroundTask callback) {
    super(source);

    this.owner= owner;
    this.context= context;
    this.item= item;
    this.callback= callback;
  }

  @Override
  protected void execute() {
    owner.deleteItem(context, item, callback);
  }
}
