/*
 * Runs one backup in three phases that hand off through progress runners. start shows a runner
 * whose work step, gatherData, fills a new BackupConfig from the module's contributors and
 * workspaces and applies the optional exclusion filter; its completion task opens the destination
 * dialog. Confirming calls runProcess, whose cancelable runner calls makeBackupSync to zip the
 * selected entries and a metadata entry into the chosen folder, then runs the caller's callback.
 * withFilter must be called before start to take effect.
 */
package app.landmarks;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackupRunner {

    /**
     * Size above which the dialog and SizeWarningController show the large-data warning.
     */
    public static final long LARGE_DATA_SIZE = SizeUnits.gigabytes(1);
    /**
     * 4 GB minus 50 MB; a selection above this disables the backup button in the destination
     * dialog.
     */
    public static final long MAX_BACKUP_SIZE = SizeUnits.gigabytes(4) - SizeUnits.megabytes(50);

    private final AppContext session;
    private final BackupModule module;
    private ExclusionFilter exclusionFilter;

    public static ItemGroup newRootGroup() {
        return ItemGroup.create(
                Resources.getString(ResourceIds.core_toolkit_other)
        ).setOrder(100);
    }

    /**
     * For example, id "w1" gives "w1-" plus six letters from a-z and A-Z chosen by
     * RandomUtils.randomString, so the same workspace can get a different root on each run.
     */
    public static String appendRandomSuffix(String wsUUID) {
        return wsUUID + "-" +
                RandomUtils.randomString(
                        6,
                        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }// end method

    public BackupRunner(AppContext session, BackupModule module) {
        this.session = session;
        this.module = module;
        this.exclusionFilter = null;
    }


    public BackupRunner withFilter(ExclusionFilter filter) {
        this.exclusionFilter = filter;
        return this;
    }

    /**
     * The caller's callback is only carried along here; in runProcess it becomes the completion
     * task of the write phase.
     */
    public void start(HostContext activity, BackgroundTask gatherCallback) {
        BackupGatherCallback gatherer = new BackupGatherCallback(this, activity, gatherCallback);
        new ProgressRunner(activity,
                Resources.getText(ResourceIds.core_button_backup),
                "CreateBackupGatherer").show().start(gatherer);
    }

    final void gatherData(final HostContext activity, final BackgroundTask listener, final ProgressRunner runner) {
        // Each gather run builds its own config and tree, which are later handed to the dialog and
        // the writer.
        final BackupConfig config = new BackupConfig();
        final ItemTree tree = config.getTree();

        this.session.getState().save();

        ArrayList<BackupContributor> contributors = this.module.getContributors();
        // contributors without a workspace first
        for (BackupContributor bc : contributors) {
            bc.contribute(tree);
        }//end for bc
        // do workspace specific
        for (int i = 0, n = this.module.getWorkspaces().size(); i < n; i++) {
            Workspace ws = this.module.getWorkspaces().get(i);

            String wsroot = "workspaces/"
                    + BackupRunner.appendRandomSuffix(ws.getUuid()) + "/";
            ItemGroup grp = WorkspaceItems.createGroup(ws, wsroot);
            tree.add(grp);

            for (BackupContributor bc : contributors) {
                bc.contributeWorkspace(tree, ws, wsroot);
            }//end for bc
        }//end for i
        // Runs after all contributors, both general and per workspace.
        InitialSource.contributeRest(tree);

        if (this.exclusionFilter != null) {
            this.applyFilter(this.exclusionFilter, tree);
        }//end if

        // The dialog opens only as the runner's completion task, after gathering has finished.
        runner.setCompletionTask(new BackupGatherTask(this, this, activity, listener, config));
    }//end method

    /**
     * Overwrites every entry's selection: an entry the filter finds is selected and any other is
     * deselected, whatever its earlier state.
     */
    private void applyFilter(ExclusionFilter filter, ItemTree tree) {
        Object found;
        for (ItemGroup group : (Iterable<ItemGroup>) tree.getGroups()) {
            Iterator sections = group.getSections().iterator();
            while (sections.hasNext()) {
                ItemSection sec = (ItemSection) sections.next();
                for (BackupEntry entry : sec.getEntries()) {
                    found = filter.find(entry);
                    if (found != null) {
                        entry.setSelected(true);
                    } else {
                        entry.setSelected(false);
                    }// end if
                }// end for entry
            }// end while sections
        }// end for group
    }// end method

    final void showDestinationDialog(final HostContext activity,
                               final BackgroundTask callback,
                               final BackupConfig config) {
        BackupConfirmListener confirmListener = new BackupConfirmListener(this, activity, callback, config);
        new BackupDestinationDialog(activity, config).setClickListener(confirmListener).show();
    }//end method

    /**
     * setCancelable lets the user cancel, which the writer sees through isCancelled; the caller's
     * callback runs when this runner completes.
     */
    final void runProcess(final HostContext activity, final BackgroundTask callback,
                           final BackupConfig config) {
        BackupProcessCallback processCallback = new BackupProcessCallback(this, activity, config);
        new ProgressRunner(activity, Resources.getText(ResourceIds.core_button_backup),
                "CreateBackupProcess").setCancelable().setCompletionTask(callback).show().start(processCallback);
    }//end method

    final void makeBackupSync(HostContext activity, ProgressRunner progress, BackupConfig config) {
        File rf = null;
        OutputStream ostr = null;
        try {
            BackupMetadata metadata = new BackupMetadata();

            // A false result means nothing is written and only an error message is shown.
            boolean populated = config.fillMetadata(metadata);
            if (populated) {
                long start = System.currentTimeMillis();
                String fdate = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
                        .format(new Date(start));
                // The name is the prefix, an underscore, the start time as yyyy-MM-dd_HH-mm-ss, an
                // optional underscore and suffix, then .backup.
                String basefn = AppSettings.product.getFilePrefix() + "_" + fdate;
                String attrib = AppSettings.getFileSuffix();

                if (attrib != null) {
                    basefn += "_" + attrib;
                }//end if
                String fn = basefn + ".backup";
                // The folder path is joined without a separator, so it must already end with one.
                rf = new File(config.getFolder().getPath() + fn);
                rf = FileUtils.makeUnique(rf);

                // write zip to rf
                ostr = FileUtils.openOutput(rf);
                ZipOutputStream zip = new ZipOutputStream(ostr);
                ZipBackupWriter writer = new ZipBackupWriter(
                        config, progress, zip);

                //deal with entries:
                this.writeEntries(writer);

                //check if we were cancelled:
                if (writer.isCancelled()) {
                    // On cancel the zip is closed without the metadata entry. ostr is then nulled
                    // so the catch block does not close it again, and the partial file is deleted.
                    zip.close();
                    ostr = null;
                    Messages.show(
                            activity,
                            Resources.getString(ResourceIds.core_button_backup) + StringUtils.SEPARATOR
                                    + Resources.getString(ResourceIds.core_toolkit_aborted)
                    );
                    FileDeleter.delete(rf);
                } else {
                    long delta = System.currentTimeMillis() - start;

                    // Metadata is written only for a run that was not cancelled, as a separate
                    // entry after all file entries. It holds the start time, the duration, the
                    // writer's counts, fixed values, the device name and the creator name.
                    metadata.put("dte", start);
                    metadata.put("cdr", delta);
                    metadata.put("nbf", writer.getFileCount());
                    metadata.put("nbd", writer.getDirCount());
                    metadata.put("nbe", writer.getErrorCount());
                    metadata.put("nbb", writer.getByteCount());
                    metadata.put("ver", 1);
                    metadata.put("rev", 0);
                    metadata.put("dev", Platform.getDeviceName());
                    metadata.put("cre", AppSettings.product.getCreatorName());
                    // metadata
                    ZipEntry e = new ZipEntry("metadata");
                    zip.putNextEntry(e);
                    BackupMetadata.write(
                            new DataOutputStream(zip), metadata);
                    zip.closeEntry();
                    zip.close();
                    // Nulled after a successful close so that a later exception does not trigger
                    // the cleanup that deletes the finished file.
                    ostr = null;

                    // Errors only add a warning; the archive is still reported as a success.
                    if (writer.getErrorCount() > 0) {
                        Messages.showWarning(activity, Resources.format(ResourceIds.core_button_backup,
                                (CharSequence) Resources.getPluralString(writer.getErrorCount(), ResourceIds.core_utils_error_1p,
                                        ResourceIds.core_utils_errors_1p)));
                    }//end if

                    // The listener copies the file when the neutral button is pressed.
                    BackupSuccessListener callback = new BackupSuccessListener(this, this, activity, rf);
                    DialogFactory.showInformation(
                            activity,
                            Resources.getString(ResourceIds.core_toolkit_success),
                            Resources.getString(
                                    ResourceIds.core_backups_backup_success_s),
                            ResourceIds.core_button_ok,
                            0,
                            ResourceIds.core_button_copy,
                            callback);
                }//end if
            } else {
                Messages.showError(activity, ResourceIds.core_toolkit_error_occured_s);
            }//end if
        } catch (Throwable e) {
            // Cleanup runs only while the stream is still open: it closes the stream and deletes
            // the partial file, ignoring any failure during cleanup. If the stream was never
            // opened, nothing is deleted.
            if (ostr != null) {
                try {
                    ostr.close();
                    FileDeleter.delete(rf);
                } catch (Throwable ignored) {
                }
            }//end if
            ErrorHandler.report(activity, this, e, "_doMakeBackupSync_BT");
        }//end catch
    }//end method

    private void writeEntries(ZipBackupWriter writer) {
        // Progress is set against the total before the first entry is written.
        writer.reportProgress();

        BackupEntry entry;

        entryLoop:
        for (ItemGroup group : (Iterable<ItemGroup>) writer.getConfig().getTree().getGroups()) {

            Iterator sections = group.getSections().iterator();
            while (sections.hasNext()) {
                ItemSection sec = (ItemSection) sections.next();

                for (BackupEntry f : sec.getEntries()) {

                    // Skips unselected entries, including those deselected by a filter.
                    if (!f.isSelected()) {
                        continue;
                    }//end if

                    entry = f;
                    entry.writeTo(writer);

                    // Cancellation is checked only after each written entry, so the entry in
                    // progress is always finished first; the label exits all three loops at once.
                    if (writer.isCancelled()) {
                        break entryLoop;
                    }

                }//end for f
            }//end while sections
        }//end for group

    }//end method

}// end class
