package app.landmarks;

/**
 * The session of the running app: the activity's event hub and one registry of the core modules
 * and the features, which every getter hands out.
 */
public class AppContext {

	private final BaseActivity activity;
	private final FeatureRegistry registry = new FeatureRegistry();
	private final ProximityStore proximityStore = new ProximityStore();
	private final DemStore demStore = new DemStore();
	private WorkspaceList workspaces;
	private final Navigator navigator = new Navigator(this);

	private final Settings2 settings;
	private final ScreenSettings screenSettings = new ScreenSettings();
	private ScreenUiController screenUi;
	private final NetworkSettings networkSettings = new NetworkSettings();
	private final BundleControl commands = new BundleControl();
	private AppState state;

	/** The app's name and its web page, as the files it writes name their creator. */
	public final String appName = AppServices.appInfo.getName();
	public final String appUrl = AppServices.settings.getString("core.info.url", "https://srv.mapsapp.example/");

	public AppContext(BaseActivity activity) {
		this.activity = activity;
		settings = (Settings2) EventRegistry.bindAll(new Settings2(this, activity));
	}

	/** The activity the app runs in. */
	public android.content.Context getContext() {
		return activity;
	}

	public EventSource getEventSource() {
		return activity.getEventSource();
	}

	/** The activity the app runs in, as the shell's activity. */
	public BaseActivity getActivity() {
		return activity;
	}

	/** The user's e-mail address that the error report form offers; empty before one is given. */
	public String getSupportEmail() {
		return AppServices.settings.getString("core.support.email", "");
	}

	public void setSupportEmail(String email) {
		AppServices.settings.putString("core.support.email", email);
	}

	/** Shows the text file in the editor, over the main screen; saveHandler writes what is saved (a NullEditorSaveHandler: read-only). */
	public void openEditor(HostContext host, java.io.File file, EditorSaveHandler saveHandler) {
		new TextFileEditor(host, navigator, settings.getPreferences(), saveHandler, saveHandler.getClass() != NullEditorSaveHandler.class).loadFile(file);
	}

	/** The activity as the host of the screen: its context, UI queue and events. */
	public HostContext getHost() {
		return activity;
	}

	public Settings2 getSettings() {
		return settings;
	}

	public ScreenSettings getScreenSettings() {
		return screenSettings;
	}

	/** The main screen, once the start has put it up (null before). */
	public ScreenUiController getScreenUi() {
		return screenUi;
	}

	public void setScreenUi(ScreenUiController screenUi) {
		this.screenUi = screenUi;
	}

	/** Opens the settings screen at the category with this key ("category_canvas"). */
	public void openCategory(String key) {
		activity.startActivity(new android.content.Intent(activity, SettingsActivity.class)
				.putExtra(SettingsActivity.EXTRA_CATEGORY, key));
	}

	/** Opens pages over the main screen. */
	public Navigator getNavigator() {
		return navigator;
	}

	public FeatureRegistry getServices() {
		return registry;
	}

	public FeatureRegistry getFeatures() {
		return registry;
	}

	public FeatureRegistry getModules() {
		return registry;
	}

	public FeatureRegistry getMenus() {
		return registry;
	}

	private final Grants grants = new Grants();

	/** The grants the online landmarks need. */
	public Grants getGrants() {
		return grants;
	}

	/** The purchase check of the proximity alerts and follow-path features. */
	public ProximityStore getProximityStore() {
		return proximityStore;
	}

	/** The commands that other apps send as intents. */
	public BundleControl getCommands() {
		return commands;
	}

	public NetworkSettings getNetworkSettings() {
		return networkSettings;
	}

	/** The app's saved state, read from its file in the app folder on first use. */
	public synchronized AppState getState() {
		if (state == null) {
			state = new AppState(getLocationServices().getEvents(), new java.io.File(AppServices.storage.getFolder(true), "state"));
		}
		return state;
	}

	/** The app's DEM storage (the elevations). */
	public DemStore getDemStoreManager() {
		return demStore;
	}

	/** The backup module, to which parts of the app add what they have to back up. */
	public BackupModule getFactories() {
		return registry.find(BackupModule.class);
	}

	/** The app's explorer of the storage's folders (FeatureSet.getExplorer). */
	public ExplorerModule getExplorerModule() {
		return registry.find(ExplorerModule.class);
	}

	/** Closes what is over the map (the explorer, the stacked views): back to the map. */
	public void closeDialog() {
		if (screenUi != null) {
			screenUi.reset();
		}
	}

	/** The UI manager module (slot 3). */
	public MenuModule getUi() {
		return (MenuModule) registry.get(MenuModule.MODULE_ID);
	}

	public synchronized WorkspaceList getWorkspaces() {
		if (workspaces == null) {
			workspaces = new WorkspaceList();
		}
		return workspaces;
	}

	/** The app's location service (the LocationTracker module). */
	public LocationTracker getLocationServices() {
		return registry.find(LocationTracker.class);
	}
}
