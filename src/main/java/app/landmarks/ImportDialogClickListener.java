/*
 * Acts on the answer to the replace dialog shown by MapInstaller.confirmReplace. The positive
 * button imports over the existing target, and the negative one imports under a name from
 * FileUtils.makeUnique. Any other button, such as cancel, does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the answer to the replace confirmation dialog.
 */
class ImportDialogClickListener extends DialogClickListener {

  private final HostContext context;
  private final ModuleData mapSource;
  private final File target;
  private final ExplorerPage callback;
  final MapInstaller installer;

  ImportDialogClickListener(MapInstaller installer, Object owner, HostContext context,
                            ModuleData mapSource, File target, ExplorerPage callback) {
    super(owner);
    this.installer = installer;
    this.context = context;
    this.mapSource = mapSource;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public void handleClick(DialogInterface dialog, int which) throws ActionException {
    // Both branches go through importMapAsync, so the write runs under a new progress runner.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // replace existing
      installer.importMapAsync(context, mapSource,
          target, callback);
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      // use other name
      installer.importMapAsync(context, mapSource,
              FileUtils.makeUnique(target), callback);
    }
  }
}
