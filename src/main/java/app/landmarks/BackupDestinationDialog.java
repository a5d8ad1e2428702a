/*
 * Lets the user review the gathered entries and the destination before anything is written. It
 * shows one row per BackupEntry with a size warning, a summary of needed versus free space, and
 * edit buttons that open a storage picker. The picker runs scanStorage, whose progress runner
 * fills a menu via populateFolders and shows it via StorageScanTask; picking a folder updates the
 * shared BackupConfig and calls refresh. refreshSummary enables or disables the positive button
 * from the data size, the folder's free space and MAX_BACKUP_SIZE.
 */
package app.landmarks;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BackupDestinationDialog extends DataDialog {

    /**
     * Shared with DestinationEditClickListener and DestinationSelectListener, which read and
     * change its folder.
     */
    final BackupConfig config;

    private final TextView sizeText;
    private final LinearLayout sizeRow;
    private final TextView spaceText;
    private final LinearLayout spaceRow;
    private final TextView warningText;
    /**
     * Null until onCreated fetches it, so every use checks for null first.
     */
    private Button positiveButton;

    public BackupDestinationDialog(HostContext ds, BackupConfig bcfg) {
        super(ds, bcfg.getTree(), Resources.getText(ResourceIds.core_button_create));

        this.positiveButton = null;
        this.config = bcfg;

        // One listener serves both edit buttons, so either row opens the same storage picker.
        ClickListener dl = new DestinationEditClickListener(this, ds, bcfg);

        // Shows the please-wait text until the first summary refresh replaces it.
        this.sizeText = StyleProvider.get().createTextView(this.context, StyleIds.atk_framework_dialog_complex_description, Resources.format(ResourceIds.atk_metadata_size,
                Resources.getText(ResourceIds.core_toolkit_please_wait)));
        this.sizeRow = StyleProvider.get().createLinearLayout(this.context, 0, 16);
        ButtonView b = StyleProvider.get().createIconButton(this.context,
                DrawableIds.app_action_edit_24, ResourceDrawables.getDrawable(DrawableIds.app_action_edit_24),
                ResourceIds.core_button_edit, 6, dl);
        StyleProvider.get().addView(this.sizeRow, this.sizeText, LayoutConstants.FILL);
        StyleProvider.get().addView(this.sizeRow, b, StyleProvider.get().layoutParams(36, 36));
        StyleProvider.get().addView(this.verticalLayout, this.sizeRow, LayoutConstants.PARAMS_FILL);

        this.spaceText = StyleProvider.get().createTextView(this.context, StyleIds.atk_framework_dialog_complex_description, null);
        this.spaceRow = StyleProvider.get().createLinearLayout(this.context, 0, 16);
        ButtonView b2 = StyleProvider.get().createIconButton(this.context,
                DrawableIds.app_action_edit_24, ResourceDrawables.getDrawable(DrawableIds.app_action_edit_24),
                ResourceIds.core_button_edit, 6, dl);
        StyleProvider.get().addView(this.spaceRow, this.spaceText, LayoutConstants.FILL);
        StyleProvider.get().addView(this.spaceRow, b2, StyleProvider.get().layoutParams(36, 36));
        StyleProvider.get().addView(this.verticalLayout, this.spaceRow, LayoutConstants.PARAMS_FILL);
        // Starts hidden; refreshSummary shows it only in the low-space case, in place of the size
        // row.
        this.spaceRow.setVisibility(View.GONE);

        this.warningText = StyleProvider.get().createTextView(this.context, StyleIds.atk_framework_dialog_complex_description, null);
        this.warningText.setVisibility(View.GONE);
        StyleProvider.get().addView(this.verticalLayout, this.warningText, LayoutConstants.PARAMS_FILL);

        this.buildContent();

        this.setPositiveText(ResourceIds.core_button_backup);
    }

    @Override
    protected void refreshSummary(long maxSize) {
        final FolderStats stats = this.config.getFolderStats();
        final long dataSize = this.section.getSelectedSize();
        // The selected size goes through MathUtil.scale only for display; the low-space test below
        // uses the unscaled dataSize.
        final long spaceNeeded = MathUtil.scale(dataSize, 2);
        String b = Resources.format(ResourceIds.atk_metadata_size,
                (CharSequence)("~" + SizeUnits.format(spaceNeeded)));
        b += "\n";
        // The storage label depends on whether the current destination path is on primary storage.
        b += StorageUtils.isPrimaryStorage(this.config.getFolder().getPath())
                ? Resources.getString(ResourceIds.core_explorer_address_storage)
                : Resources.getString(ResourceIds.core_explorer_address_sdcard);
        b += Resources.wrapText("~" + SizeUnits.format(
                MathUtil.scale(stats.freeBytes, 2)));
        // Low-space test. Example: data 1000 MB and freeBytes 1200 MB gives 1000 > 900 and 1200 <
        // 2000, so the backup is blocked. With freeBytes 1400 MB, 1000 > 1100 fails and the normal
        // row is shown.
        if (dataSize > (stats.freeBytes - SizeUnits.megabytes(300)) && stats.freeBytes < (2L * dataSize)) {
            // In the low-space case the summary moves to the space row so it sits next to the
            // warning, and the backup button is disabled.
            this.sizeRow.setVisibility(View.GONE);
            this.sizeText.setText(null);
            this.spaceText.setText(b);
            this.spaceRow.setVisibility(View.VISIBLE);
            this.warningText.setText(ResourceIds.core_toolkit_error_write_no_space_left_s);
            this.warningText.setVisibility(View.VISIBLE);
            if (this.positiveButton != null) {
                this.positiveButton.setEnabled(false);
            }
        } else {
            this.spaceRow.setVisibility(View.GONE);
            this.spaceText.setText(null);

            this.warningText.setVisibility(View.GONE);
            this.warningText.setText(null);

            this.sizeText.setText(b);
            this.sizeRow.setVisibility(View.VISIBLE);
            if (this.positiveButton != null) {
                // maxSize matters only here: when it is zero or less, the button stays disabled
                // even if there is enough space.
                this.positiveButton.setEnabled(maxSize > 0L);
            }
        }

        // This check runs after both branches, so it overrides them. Above MAX_BACKUP_SIZE (4 GB
        // minus 50 MB) the button is disabled and this message replaces any no-space text, even
        // when free space is ample.
        if (dataSize > BackupRunner.MAX_BACKUP_SIZE) {
            this.warningText.setText(ResourceIds.core_backups_backup_too_large_s);
            this.warningText.setVisibility(View.VISIBLE);
            if (this.positiveButton != null) {
                this.positiveButton.setEnabled(false);
            }
        }
    }

    @Override
    protected DialogFieldValidator createValidator(HostContext ds, ItemSection sitem) {
        return new SizeWarningController(this, ds, this, sitem, sitem);
    }

    @Override
    protected MenuItem buildItem(BaseMenuView ama, BackupEntry fitem) {
        String s2 = " \u2192 " + Resources.getString(ResourceIds.core_button_backup);
        CharSequence s;
        if (fitem.isFileSet()) {
            if (fitem.isSizeKnown()) {
                s = TextUtils.concat(
                        Resources.getPluralString(fitem.getFileCount(), ResourceIds.core_explorer_nb_file_1p,
                                        ResourceIds.core_explorer_nb_files_1p)
                                + Resources.wrapText(SizeUnits.format(fitem.getSize())),
                        s2
                );
            } else {
                s = Resources.getPluralString(
                        fitem.getFileCount(), ResourceIds.core_explorer_nb_file_1p,
                        ResourceIds.core_explorer_nb_files_1p) + s2;
            }
        } else if (fitem.isSizeKnown()) {
            s = TextUtils.concat(
                    Resources.getString(ResourceIds.core_explorer_name_folder)
                            + Resources.wrapText(SizeUnits.format(fitem.getSize())),
                    s2
            );
        } else {
            s = Resources.getString(ResourceIds.core_explorer_name_folder) + s2;
        }
        String alertText = null;
        // Entries above LARGE_DATA_SIZE (1 GB) get a warning on their own row.
        if (fitem.getSize() > BackupRunner.LARGE_DATA_SIZE) {
            alertText = Resources.getString(ResourceIds.core_backups_backup_large_data_s);
        }
        return ama.addRow(new EntryRowBuilder(
                fitem, s).setDescription((CharSequence) null).setWarning(alertText)
        );
    }

    /**
     * Builds a check-mark menu, then starts a progress runner whose work step fills the menu with
     * folders and whose completion task shows it, or shows an error when it is empty.
     */
    final void scanStorage(HostContext activity, BackupConfig fileConfig) {
        MenuEvent il = new DestinationSelectListener(this);

        BaseMenuView ama = new BaseMenuView(this.context);
        ama.setLayoutMode(2);
        ama.enableCheckMarks();

        final StorageScanTask scanTask = new StorageScanTask(this, this, ama, il, activity);

        // The callback and the task share one menu instance, so the task shows exactly the rows
        // the callback added.
        final StorageScanCallback scanCallback = new StorageScanCallback(this, activity, fileConfig, ama);

        new ProgressRunner(activity,
                ResourceIds.core_explorer_address_storage,
                "BackupStorageDeviceScanner"
        ).setCompletionTask(scanTask).start(scanCallback);
    }

    /**
     * Adds one checkable row per backup folder found by AppSettings; the row matching the config's
     * current folder starts checked.
     */
    final void populateFolders(final HostContext activity,
                               final BackupConfig fileConfig, final BaseMenuView ama) {
        StorageFolder sfolder = fileConfig.getFolder();

        ArrayList<StorageFolder> saFolds = AppSettings.folders.findFolders(
                "backups", "%s Backups", true);
        for (StorageFolder f : saFolds) {
            // Stats are read per folder, so each row shows that folder's own freeBytes.
            FolderStats stats = FolderStats.forPath(f.getPath());
            String csize = SizeUnits.format(stats.freeBytes);
            String msize = StorageUtils.isPrimaryStorage(f.getPath())
                    ? Resources.getString(ResourceIds.core_explorer_address_storage)
                    : Resources.getString(ResourceIds.core_explorer_address_sdcard);
            // Each row label joins the folder kind (media or app path), the storage kind (primary
            // storage or SD card label) and the free space.
            String vt = StorageUtils.isMediaFolder(f.getPath())
                    ? Resources.getString(ResourceIds.core_explorer_address_media)
                    : Resources.getString(ResourceIds.settings_technical_path_dialog_app_path);
            // The folder is stored as the row tag so that DestinationSelectListener can read it
            // back on selection.
            ama.addItem(new SelectableItem(0,
                    vt + StringUtils.separator + msize + Resources.wrapText(csize),
                    f.getPath())).setChecked(f.equals(sfolder)).setTag(f);
        }//end for f
    }//end method

    @Override
    protected void onCreated(AppDialog dialog) {
        super.onCreated(dialog);
        this.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (this.positiveButton != null) {
            this.positiveButton.setEnabled(false);
        }
        this.refresh();
    }

}//end class
