package app.landmarks;

import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the answer to the replace confirmation dialog.
 */
class ImportDialogClickListener extends DialogActionListener {

  private final DialogHost context;
  private final ModuleData mapSource;
  private final File target;
  private final TaskCallback callback;
  final MapInstaller installer;

  ImportDialogClickListener(MapInstaller installer, Object owner, DialogHost context,
                            ModuleData mapSource, File target, TaskCallback callback) {
    super(owner);
    this.installer = installer;
    this.context = context;
    this.mapSource = mapSource;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public void handleClick(DialogInterface dialog, int which) throws ActionException {
    // Positive overwrites the same target; negative keeps the existing file and writes to the next
    // free name; any other button imports nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // replace existing
      installer.importMapAsync(context, mapSource,
          target, callback);
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      // use other name
      installer.importMapAsync(context, mapSource,
              FileUtil.nextFreeFile(target), callback);
    }
  }
}
