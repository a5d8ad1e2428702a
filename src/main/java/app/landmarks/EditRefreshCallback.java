/*
 * Runs on a reload progress runner and asks the manager to read the edited file again. The edit
 * button's title id is used for the completion message.
 */
package app.landmarks;

import java.io.File;

/**
 * Calls back upon refresh of an edited file.
 *
 */
class EditRefreshCallback implements TaskRunnable {
  final OnlineMapsManager2 owner;
  private final File file;
  private final BackgroundTask callback;

  EditRefreshCallback(OnlineMapsManager2 owner, File file, BackgroundTask callback) {
    this.owner = owner;
    this.file = file;
    this.callback = callback;
  }
  
  @Override
  public void run(ProgressRunner reloader) {
    owner.loadEditedMap(reloader, file, ResourceIds.core_button_edit, callback);
  }
}
