/*
 * An action bar view bound to the activity that hosts the given explorer page.
 */
package app.landmarks;

public class BackupActionBarView extends ActionBarViewBase {

  public BackupActionBarView(ExplorerPage page) {
    super(page.getHostContext().getActivity());
  }

}
