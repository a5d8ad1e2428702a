/*
 * Shows the list of backups in an explorer page and starts new backups. When a browse event names
 * the backups place, the page looks for a cached scan in the state holder's store. If the store
 * has no scan, it installs a loader that scans the storage folders and stores the result under the
 * same key. Otherwise it builds the list card and the item adapter from the stored scan. The page
 * listens for browse events from onStart until onStop.
 */
package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class BackupExplorerPage extends ExplorerPage implements Clickable {
  private final BackupModule backups;
  private final EventBus eventBus;

  /** Constructs the backup explorer page. */
  public BackupExplorerPage(ExplorerScreen screen, BackupModule backups) {
    super(screen);

    this.backups= backups;
    this.eventBus= getScreen().getEventBus();

    // onStart is called from the constructor, so the page listens for browse events as soon as it
    // exists.
    onStart();
  }

  @Override
  public void onStart() {
    super.onStart();
    eventBus.browseEvent.addListener(this);
  }

  @Override
  public void onStop() {
    eventBus.browseEvent.removeListener(this);
    super.onStop();
  }

  @Override
  protected ActionBar createActionBar() {
    final ActionBar actionBar= new ActionBar(host, this, new BackupActionBarFactory(this));

    actionBar.setIcon(DrawableIds.app_action_create_24);

    actionBar.getActionBarHandler().refresh();
    actionBar.getActionBarHandler().attach();

    return actionBar;
  }

  @Override
  public void openHelp() {
    HelpLauncher.showHelp(host.getActivity(), HelpTopics.getBackupsTopic());
  }

  @Override
  public void startBackup() {
    backups.startBackup(getHostContext(), new ExplorerCallback(this, this));
  }

  private void showBackups(ExplorerStateHolder stateHolder) {
    // The key must match the one BackupLoader writes; null means no scan has been stored yet, and
    // then a loader is set instead.
    final BackupScan scan= (BackupScan) stateHolder.getStore().get("BCK");

    if (scan != null) {
      addContent(new ViewBlock(buildBackupList(scan.items)));

      // build the adapter
      setAdapter(new BackupItemAdapter(backups, this, scan.items));
    } else
      stateHolder.setLoader(new BackupLoader(this));
  }

  /**
   * Reports progress for each file it examines. It lists the folders found by name plus the folder
   * of each volume that has one, keeps the files that are valid and end in .backup, and sorts the
   * entries newest first.
   */
  BackupScan scanBackups(GeocodeQuery shell) {
    final BackupScan state= new BackupScan();

    // The volume folders are appended to this list below, so they are searched along with the
    // folders found here.
    final ArrayList folders= AppServices.storage.findFolders("backups", "%s Backups", false);

    // find folders in volumes
    for (final StorageVolume v : AppServices.storage.getVolumes()) {
      final VolumeFolder vf= v.getFolder();
      if (vf != null)
        folders.add(vf.folder);
    }

    // find backups in folders
    int n= 0;
    for (final StorageFolder f : (ArrayList<StorageFolder>) folders) {
      final File[] files= f.getFiles();
      for (final File file : files) {
        // The running count includes every file seen, not only backups, and -1 is passed as the
        // first argument.
        shell.onProgress(-1, n++);
        if (FileUtils.isValid(file) && StringUtils.endsWith(file.getName(), ".backup")) {
          state.items.add(ExclusionFilter.of(backups, file));
        }
      }
    }

    final BackupDateComparator comparator= new BackupDateComparator(this);
    java.util.Collections.sort(state.items, comparator);

    return state;
  }

  /**
   * Builds the card above the list. A notice that the list is empty appears only when there are no
   * backups, then come the create hint and a button that starts a new backup. The card is wrapped
   * in a panel inside a padded vertical layout.
   */
  private View buildBackupList(ArrayList list) {
    final BackupButtonListener buttonListener= new BackupButtonListener(this);

    // populate the card
    final LinearLayout card= (LinearLayout) StyleProvider.get().setPadding(StyleProvider.get().createLinearLayout(host.getContext(), LinearLayout.VERTICAL), 16, 8, 16, 14);

    if (list.size() == 0)
      StyleProvider.get().addView(card, StyleProvider.get().setPadding(StyleProvider.get()
          .createTextView(host.getContext(), StyleIds.atk_framework_dialog_complex_description, Resources.getString(StringResourceIds.core_backups_list_empty_s)), 16, 4, 16, 8), LayoutConstants.PARAMS_FILL);

    StyleProvider.get().addView(card, StyleProvider.get().setPadding(StyleProvider.get()
        .createTextView(host.getContext(), StyleIds.atk_framework_dialog_complex_description, Resources.getString(StringResourceIds.core_backups_list_create_s)), 16, 4, 16, 8), LayoutConstants.PARAMS_FILL);

    StyleProvider.get().addView(card, StyleProvider.get().bindClick(StyleProvider.get().createButtonView(host.getContext(), Resources.getText(StringResourceIds.core_button_backup)), buttonListener),
        LayoutConstants.BUTTON_PARAMS);

    final ContentPanel panel= new ContentPanel(host.getContext());
    panel.reset();
    panel.setContent(card);

    final LinearLayout layout= (LinearLayout) StyleProvider.get().setPadding(StyleProvider.get().createLinearLayout(host.getContext(), 1), 8, 8, 8, 0);
    layout.addView(panel.getView(), LayoutConstants.PARAMS_FILL);

    return layout;
  }

  @Override
  public void onEvent(EventKey key, EventData value) {
    if (key == eventBus.browseEvent) {
      if (value.get(0) instanceof BackupExplorerInfo) {
        showBackups((ExplorerStateHolder) value.get(1));
      }
    }
  }

}
