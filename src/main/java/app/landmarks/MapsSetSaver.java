/*
 * Editor save handler for a maps set file. Saving writes the edited bytes straight to the file and
 * reports success. Marking the content dirty starts a reload of that file, which ends with the
 * caller's task.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * Writes the edited content of a maps set file and triggers its reload.
 *
 */
class MapsSetSaver extends NullEditorSaveHandler {
  final OnlineMapsManager2 owner;
  private final File file;
  private final HostContext host;
  private final BackgroundTask callback;
  
  MapsSetSaver(OnlineMapsManager2 owner, File file, HostContext host, BackgroundTask callback) {
    super();
    this.owner = owner;
    this.file = file;
    this.host = host;
    this.callback = callback;
  }

  @Override
  public boolean writeContent(ProgressRunner runner, byte[] content) throws IOException {
    // The content replaces the whole file, and the method returns true whenever the write does not
    // throw.
    FileUtils.writeBytes(file, content);
    
    return true;
  }

  @Override
  public void setDirty(boolean dirty) {
    // Only a true flag starts a reload; clearing the flag does nothing.
    if (dirty) {
      owner.refreshEditedFile(host, file, callback);
    }
  }
}
