package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * The signed-in user's online landmarks: the online session of the user's id on the landmarks
 * server (its local database in the app folder), the cache of its folders and the actions on its
 * items and account.
 */
public class LandmarksSession implements Lifecycle, EventListener {

	/** The icons of the session's waypoints and of its sets (public waypoints). */
	public static final Drawable WAYPOINT_ICON = ResourceDrawables.getDrawable(DrawableIds.landmarks_explorer_cell_waypoint_36);
	public static final Drawable SET_ICON = ResourceDrawables.getDrawable(DrawableIds.landmarks_explorer_cell_set_36);

	private final AppContext app;
	private final FeatureSet ui;
	private final OnlineSession store;
	private final LandmarkRepository cache;
	private final PageSyncController pageSync;
	private final LdksActions explorer;
	private final SearchFeature search;
	private final PublicWaypointSearch nameSearch;
	private final LdksLinkResolver links;

	/** The session of the user id, for the feature that holds it; nothing is sent until a connect. */
	public LandmarksSession(AppContext app, FeatureSet ui, AttachableFeature service, long id) throws IOException {
		this.app = app;
		this.ui = ui;
		store = new OnlineSession(AppServices.storage.getFolder(true), id, AppResources.readRawResource(RawIds.key, 162),
				Resources.getString(ResourceIds.landmarks_ldks_provider_title));
		cache = new LandmarkRepository(store);
		pageSync = new PageSyncController(store);
		explorer = new LdksActions(this, store);
		// Links to the session's items resolve, and name searches ask its public waypoints too,
		// while it lasts.
		links = new LdksLinkResolver(ui, this);
		LinkResolverBase.register(links);
		nameSearch = new PublicWaypointSearch(this);
		search = app.getServices().find(SearchFeature.class);
		if (search != null) {
			search.getSearchEvents().collectNameSourcesEvent.addListener(this);
		}
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		((SearchSourceList) data.getFirst()).add(nameSearch);
	}

	public AppContext getApplication() {
		return app;
	}

	/** The landmarks module the session's items belong to. */
	public FeatureSet getUi() {
		return ui;
	}

	/** The actions on the session's waypoints, folders and account. */
	public LdksActions getExplorer() {
		return explorer;
	}

	public LandmarkRepository getCache() {
		return cache;
	}

	public PageSyncController getPageSync() {
		return pageSync;
	}

	/** The user's id, which owns the session. */
	public long getSessionId() {
		return store.getOwnerId();
	}

	/** The signed-in account, null while offline. */
	public SyncEntry getAccount() {
		return store.getCurrentAccess();
	}

	public boolean isConnected() {
		return store.isOnline();
	}

	/** The password the session signs in with. */
	public String getToken() {
		return store.getPendingSessionName();
	}

	public SessionEvents getHandle() {
		return store.getEvents();
	}

	/** Takes the account that a sign-in gave, with its password. */
	public void sendMessage(SyncEntry account, String password) {
		store.setAccess(account, password);
	}

	/** Signs in with the password: with the saved account, else (allowed) online. */
	public void connect(HostContext host, String password, boolean allowNew) {
		store.connectTo(host, password, allowNew);
	}

	/** Signs in again with the saved account and password. */
	public void connect(HostContext host) {
		store.connect(host);
	}

	/** Goes offline: the menus' "disconnect". */
	public void reconnect() {
		store.disconnectAll();
	}

	/**
	 * Shows the signed-in user's details on the page: the e-mail address (Verify, Edit) and the
	 * password (Edit) rows that the details' filler adds for the current user.
	 */
	public void showAccount(ExplorerPage view) {
		explorer.getFolders().showDetails(view, new LabeledId(getSessionId()));
	}

	/**
	 * Opens the account's e-mail address form for the page, where an address that gets no PIN is
	 * put right.
	 */
	public void sendRequest(ExplorerPage view) {
		explorer.editEmail(view.getHost(), getAccount(), null);
	}

	/** The edits that wait to be sent to the server. */
	public int getWaypointCount() {
		return store.getRequests().pendingCount();
	}

	/** Ends the session: offline, its database closed. */
	@Override
	public void unregister() {
		LinkResolverBase.unregister(links);
		if (search != null) {
			search.getSearchEvents().collectNameSourcesEvent.removeListener(this);
		}
		store.disconnectAll();
		store.close();
	}

	/** Logs off: the session ends and its local database is deleted. */
	public void signOffAndDestroy() {
		unregister();
		OnlineSession.deleteStorage(AppServices.storage.getFolder(true), store.getOwnerId());
	}
}
