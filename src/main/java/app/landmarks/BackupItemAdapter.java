/*
 * Feeds the scanned backups to the explorer list and handles actions on them. Each row reads its
 * title, subtitle and detail from the backup entry. A tap opens a menu, and BackupItemMenuListener
 * routes each choice back to restoreItem, checkItem, shareItem, showDetails or confirmDelete.
 * Deletion goes through a confirmation dialog that carries a BackupDeleteTask, and that task calls
 * deleteItem and then the explorer callback.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class BackupItemAdapter extends BaseItemAdapter {
  private final BackupExplorerPage owner;
  private final BackupModule backups;
  /**
   * The same list the scan produced; the adapter reads it but never changes it, and it casts every
   * element to ExclusionFilter.
   */
  private final ArrayList items;

  /**
   * Built once per adapter: a file icon layered with a badge. getItemIcon uses the memory chip
   * icon for folder entries and the SD card icon for all other entries.
   */
  private final Drawable chipIcon= DrawableFactory.layerDrawables(new Drawable[] {
      ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_file_36),
      DrawableFactory.withBadge(DrawableIds.app_action_memory_chip_24, 3.0F)});

  private final Drawable sdcardIcon= DrawableFactory.layerDrawables(new Drawable[] {
      ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_file_36),
      DrawableFactory.withBadge(DrawableIds.app_action_memory_sdcard_24, 3.0F)});

  public BackupItemAdapter(BackupModule backups, BackupExplorerPage owner, ArrayList items) {
    super(owner.getContext());

    this.backups= backups;
    this.owner= owner;
    this.items= items;
  }

  @Override
  public CharSequence getHeader() {
    return null;
  }

  @Override
  protected int getItemCount() {
    return items.size();
  }

  public ExclusionFilter getItem(int itemNo) {
    return (ExclusionFilter) items.get(itemNo);
  }

  @Override
  public CharSequence getItemName(int itemNo) {
    final ExclusionFilter item= (ExclusionFilter) items.get(itemNo);
    return item.getTitle();
  }

  @Override
  public int getIconRes(int itemNo) {
    return DrawableIds.atk_toolkit_explorer_cell_file_36;
  }

  @Override
  public Drawable getItemIcon(int itemNo) {
    final ExclusionFilter media= (ExclusionFilter) items.get(itemNo);

    return media.isFolder() ? chipIcon : sdcardIcon;
  }

  @Override
  public CharSequence getItemSubtitle(int itemNo) {
    final ExclusionFilter item= (ExclusionFilter) items.get(itemNo);
    return item.getSubtitle();
  }

  @Override
  public CharSequence getItemDetail(int itemNo) {
    final ExclusionFilter item= (ExclusionFilter) items.get(itemNo);
    return item.getDetail();
  }

  @Override
  public boolean isItemEnabled(int itemNo) {
    return true;
  }

  void restoreItem(ExclusionFilter item) {
    backups.promptExclusion(owner.getHostContext(), item);
  }

  void checkItem(ExclusionFilter item) {
    // Refresh starts a backup with this entry as the filter and passes a callback that holds the
    // page and this adapter.
    backups.startBackupWithFilter(owner.getHostContext(), item, new ExplorerCallback(owner, this));
  }

  void shareItem(ExclusionFilter item) {
    HelpLauncher.shareFile(owner.getHostContext(), item.getFile());
  }

  /**
   * Nothing is deleted here; the task goes to the dangerous-delete dialog together with the
   * entry's title.
   */
  final void confirmDelete(final ExclusionFilter item) {
    // prepare the task
    final HostContext context= owner.getHostContext();
    ExplorerCallback callback= new ExplorerCallback(owner, this);
    BackgroundTask task= new BackupDeleteTask(this, this, context, item, callback);

    // ask before deleting
    DialogFactory.confirmDangerousDelete(context, task, item.getTitle());
  }

  /**
   * Removes the backup from the settings first, then deletes its file and shows a message, so if
   * removeBackup throws, the file is left in place. A failure in either step is reported instead
   * of thrown, and the callback runs in every case, even after a failed delete.
   */
  final void deleteItem(HostContext hostContext, ExclusionFilter item, BackgroundTask callback) {
    try {
      backups.getSettings().removeBackup(item.getFile());

      // remove the backup file
      FileDeleter.delete(item.getFile());

      Messages.show(hostContext, ResourceIds.core_button_delete);
    } catch (Throwable e) {
      ErrorHandler.report(hostContext, this, e, "doDeleteFileOrThrow");
    }

    TaskRunner.execute(callback);
  }

  @Override
  public void onItemClick(int itemNo, ItemView view) {
    showItemMenu(itemNo);
  }

  @Override
  public boolean isSelectable(int itemNo) {
    return true;
  }

  /**
   * Builds a new menu on each call: restore, refresh, share and details in the default group, then
   * an edit entry that holds delete in its own colour. Selections go to a listener bound to this
   * item, and the method always returns true.
   */
  @Override
  public boolean showItemMenu(int itemNo) {
    ExclusionFilter item= getItem(itemNo);

    BackupItemMenuListener listener= new BackupItemMenuListener(this, item);

    BaseMenuView menu= new BaseMenuView(owner.getHostContext().getActivity());
    menu.reset();
    menu.setDefaultLayoutMode();

    // create group
    menu.setGroup(ColorIds.atk_framework_group_default);
    menu.addItem(ResourceIds.core_button_restore, Resources.getText(ResourceIds.core_button_restore), DrawableIds.app_action_backup_24, null);
    menu.addItem(ResourceIds.core_button_refresh, Resources.getText(ResourceIds.core_button_refresh), DrawableIds.app_action_refresh_24, null);
    menu.addItem(ResourceIds.core_button_share, DrawableIds.app_action_share_24);
    menu.addItem(ResourceIds.core_button_details, DrawableIds.app_action_details_view_24);

    // create edit head
    MenuEntry parent= new MenuEntry(ResourceIds.core_button_edit, 100).setGroup(ColorIds.atk_framework_group_edit);

    // create delete
    parent.addItem(ResourceIds.core_button_delete, DrawableIds.app_action_delete_24).setColor(ColorIds.atk_framework_group_delete);

    // assemble all
    menu.addEntry(parent);

    menu.show(listener, item.getTitle());

    return true;
  }

  /**
   * Shows a scrollable dialog with the backup's file name, path, backup and source sizes, date,
   * creator, device address, version, counts and duration. The builder's own title view is
   * removed, and the dialog uses the entry title instead.
   */
  void showDetails(ExclusionFilter item) {
    final DetailsBuilder df= new DetailsBuilder(owner.getHostContext().getActivity(), null);

    ItemTree stat= item.getTree();

    df.addRow(ResourceIds.core_explorer_name_file, item.getFile().getName());
    df.addRow(ResourceIds.atk_metadata_file_path, item.getFile().getAbsolutePath());
    df.addRow(ResourceIds.atk_metadata_size, Resources.format(ResourceIds.core_button_backup, SizeUnits.format(item.getSize())) + StringUtils.SEPARATOR
        + Resources.format(ResourceIds.atk_metadata_source, SizeUnits.format(stat.getSourceSize())));

    // In java.text.DateFormat, style 2 is MEDIUM for the date and style 1 is LONG for the time.
    df.addRow(ResourceIds.atk_metadata_date, java.text.DateFormat.getDateTimeInstance(2, 1).format(new java.util.Date(stat.getTimestamp())));
    df.addRow(ResourceIds.atk_metadata_creator, stat.getCreator());
    df.addRow(ResourceIds.core_explorer_address_device, stat.getDeviceAddress());
    df.addRow(ResourceIds.atk_metadata_version, stat.getVersion());

    // The error count is added only when it is non-zero, with a singular or plural label, so 120
    // files with 2 errors shows 120 joined with the plural error text.
    if (stat.getErrorCount() == 0)
      df.addRow(ResourceIds.core_explorer_category_files, StringUtils.format(stat.getFileCount()));
    else
      df.addRow(ResourceIds.core_explorer_category_files, Resources.joinStrings(StringUtils.format(stat.getFileCount()), Resources.getPluralString(stat.getErrorCount(), ResourceIds.core_utils_error_1p, ResourceIds.core_utils_errors_1p)));
    df.addRow(ResourceIds.core_explorer_category_folders, StringUtils.format(stat.getFolderCount()));
    // The duration is divided by 1000 because formatElapsedTime takes seconds, so 125000 becomes
    // 125 seconds, which shows as two minutes five seconds.
    df.addRow(ResourceIds.atk_metadata_statistics_duration, android.text.format.DateUtils.formatElapsedTime(stat.getDuration() / 1000));

    df.getContainer().removeView(df.getTitleView());

    DialogFactory.postScrollDialog(owner.getHostContext(), StyleProvider.get().setPadding(df.getContainer(), 0, 8, 0, 8), //
        item.getTitle(), //
        null, //
        ResourceIds.core_button_ok, 0, 0, //
        null, false);
  }

}
