/*
 * Connects the backup feature to the host app. After onInitialize it adds a combined backup and
 * restore item to the menu, whose click reopens the explorer. It also handles the settings import
 * event by restoring files whose action ends in .backup. Each backup runs in a new BackupRunner,
 * which reads this module's contributors and workspaces. A restore loads an ExclusionFilter from
 * the file and then, through RestoreCheckTask, shows either the exclusion prompt or the load
 * error.
 */
package app.landmarks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class BackupModule
        implements LifecycleHook, EventListener {

    final AppContext host;
    private final EventSource eventSource;
    private final BackupSettings settings;
    private final BackupExplorerPresenter loader;
    /**
     * Untyped list: gatherData casts it to BackupContributor, so only contributors belong here,
     * and getContributors exposes it for direct change.
     */
    private final ArrayList contributors;
    private final ArrayList extraPaths;

    /**
     * Creates an instance of this class with the provided context.
     */
    public BackupModule(final AppContext context) {
        super();

        this.contributors = new ArrayList();
        this.extraPaths = new ArrayList();

        this.host = context;
        this.eventSource = context.getEventSource();

        this.settings = new BackupSettings();
        this.loader = new BackupExplorerPresenter(context, this);

        // The built-in InitialSource is added first and receives the extraPaths list, so its
        // contributions run before those of any contributor added later.
        this.addContributor(new InitialSource(this.extraPaths));
    }//end cons

    @Override
    public void onInitialize() {
        // Listeners are registered here rather than in the constructor, so no menu or import event
        // reaches this module before onInitialize.
        this.eventSource.menuEvent.addListener(this, 100);
        this.host.getSettings().importEvent.addListener(this, 0);
    }//end method

    public BackupSettings getSettings() {
        return this.settings;
    }//end method

    public WorkspaceList getWorkspaces() {
        return this.host.getWorkspaces();
    }//end method

    public void scheduleBackup(Context context) {
        FileCleaner.schedule(this.host, 2000L);
    }//end method

    /**
     * Starts a backup that includes all entries.
     */
    public void startBackup(HostContext activity, BackgroundTask callback) {
        // Each call builds a new BackupRunner, so no filter carries over from an earlier filtered
        // run.
        new BackupRunner(this.host, this).start(activity, callback);
    }//end method

    public void startBackupWithFilter(HostContext activity, ExclusionFilter exclusionFilter,
                                      BackgroundTask callback) {
        // With a filter, gatherData marks as selected exactly the entries the filter finds.
        new BackupRunner(this.host, this).withFilter(exclusionFilter).start(activity, callback);
    }//end method

    public void promptExclusion(HostContext activity, ExclusionFilter exclusionFilter) {
        new ExclusionPrompt(this, exclusionFilter).show(activity);
    }//end method

    public void addContributor(BackupContributor contributor) {
        this.contributors.add(contributor);
    }//end method

    public ArrayList getContributors() {
        return this.contributors;
    }//end method

    public void addExtraPath(String path) {
        this.extraPaths.add(path);
    }//end method

    protected void reloadLoader() {
        this.loader.open();
    }//end method

    private boolean restoreArchive(ModuleData moduleData, String intentAction, ProgressRunner progress) {

        // Returns false when the action is null or does not end in .backup. Otherwise it returns
        // the importer's result, or ErrorHandler.handle's result when anything is thrown.
        boolean handled = false;

        try {
            if ((intentAction != null)
                    && StringUtils.endsWith(intentAction, ".backup")) {

                // The adapter routes the importer's handle call to openBackupFile.
                IntentFileImporter restorer = new IntentFileImporter(new ArchiveRestoreAdapter(this));
                handled = restorer.importFile(
                        moduleData,
                        new StorageFolder(AppSettings.folders.getBackupPath()),
                        ".backup",
                        progress);
            }//end if
        } catch (Throwable e) {
            handled = ErrorHandler.handle(this.host.getHost(), e);
        }//end catch
        return handled;
    }//end method

    final void openBackupFile(File backupFile, ProgressRunner progress) {
        // Only loads the filter and queues RestoreCheckTask as the runner's completion task; the
        // check and the prompt happen when the runner finishes.
        ExclusionFilter filter = ExclusionFilter.load(this, backupFile);
        progress.setCompletionTask(new RestoreCheckTask(this, this, filter));
    }//end method

    @Override
    public void onEvent(EventKey source, EventData args) {
        if (source == this.eventSource.menuEvent) {
            BackupMenuClickListener listener = new BackupMenuClickListener(this);
            // The menu arrives as the first event argument; the new item uses the backup label id
            // as its id and joins the backup and restore labels.
            BaseMenuView menu = (BaseMenuView) args.get(0);
            menu.addItem(
                    ResourceIds.core_button_backup,
                    Resources.getString(ResourceIds.core_button_backup)
                            + StringUtils.SEPARATOR_SPACED
                            + Resources.getString(ResourceIds.core_button_restore),
                    DrawableIds.app_action_backup_24,
                    listener
            );
        }//end if
    }//end method

    @Override
    public boolean handleEvent(EventKey source, EventData args) {
        if (source == this.host.getSettings().importEvent) {
            // ModuleData and the action string are looked up by type; any other event source gets
            // false.
            final ModuleData moduleData = args.get(ModuleData.class);
            final String intentAction = args.get(String.class);
            // The progress runner is read from argument position 4 (index 3).
            final ProgressRunner progress = args.getArg(3, ProgressRunner.class);
            return this.restoreArchive(moduleData, intentAction, progress);
        } else {
            return false;
        }
    }//end method

}//end class
