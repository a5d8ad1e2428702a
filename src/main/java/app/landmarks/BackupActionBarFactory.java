/*
 * Supplies the action bar for the backup explorer page: it recognises backup bar views among other
 * views and builds new ones bound to the owning page.
 */
package app.landmarks;

import android.content.Context;
import android.view.View;

public class BackupActionBarFactory extends ActionBarFactory {

  private final BackupExplorerPage owner;

  public BackupActionBarFactory(BackupExplorerPage owner) {
    super(owner.getHostContext().getActivity());

    this.owner= owner;
  }

  @Override
  protected boolean isBackupView(View view) {
    return view instanceof BackupActionBarView;
  }

  @Override
  protected ItemView createBackupView(Context context) {
    return new BackupActionBarView(owner);
  }

}
