/*
 * Holds one owner's online session: the waypoint database, the sync and refresh helpers, and the
 * current access entry. Connecting goes through connectInternal under the shared lock, which uses
 * the access stored for the owner or, when allowed, registers online. Success lands in
 * onAccessReady, which fires onRemoteAccessRetrieved, and the session's own onEvent then flushes
 * the queued requests. Failures are reported only through SessionEvents keys, and
 * OnlineAccessCallback uses the package-private lock to run the same path on a background runner.
 */
package app.landmarks;

import java.io.File;
import java.io.FileNotFoundException;

public class OnlineSession implements Lifecycle, Clickable {
	/**
	 * Guards currentAccess, pendingSessionName and storage writes; connectInternal expects its
	 * caller to hold it.
	 */
	final Object lock;
	private final SessionEvents events;
	private final byte[] secret;
	private final String appId;
	private final long ownerId;
	
	private final WaypointDatabase storage;
	private final SyncManager requests;
	private final CacheRefresher stats;
	
	/**
	 * Last session name used. It is kept even when going offline, so connect and
	 * connectInBackground can retry with it.
	 */
	private String pendingSessionName = null;
	private SyncEntry currentAccess = null;
	
	public OnlineSession(String dbDirectory, long ownerId, byte[] secret, String appId) throws FileNotFoundException {
		this.lock = new Object();
		this.events = new SessionEvents();
		this.appId = appId;
		this.secret = secret;
		this.ownerId = ownerId;

		this.storage = new WaypointDatabase(dbDirectory, ownerId);
		this.requests = new SyncManager(this);
		this.stats = new CacheRefresher(this);
		
		// Registering itself makes every access retrieval flush the pending requests through
		// onEvent; close() unregisters.
		this.events.onRemoteAccessRetrieved.addListener(this);
	}
	
	@Override
	public void close(){
		Log.trace(this);
		this.events.onRemoteAccessRetrieved.removeListener(this);
		synchronized(this.lock){
			this.currentAccess = null;
			this.events.clear();
			this.storage.close();
		}
	}
	
	public static void deleteStorage(String dbDirectory, long ownerId){
		final String path = WaypointDatabase.dbFileName(dbDirectory, ownerId);
		final File dbFile = new File(path);
		if(dbFile.exists()) dbFile.delete(); // delete database file
		final File journal = new File(path + "-journal");
		if(journal.exists()) journal.delete(); // delete journal file if existing
	}
	
	public SessionEvents getEvents(){
		return this.events;
	}
	
	public SyncManager getRequests(){
		return this.requests;
	}
	
	public CacheRefresher getStats(){
		return this.stats;
	}
	
	public WaypointDatabase getStorage(){
		return this.storage;
	}
		
	public Object getLock(){
		return this.lock;
	}
	
	public long getOwnerId(){
		return ownerId;
	}
	
	public String getPendingSessionName(){
		return this.pendingSessionName;
	}
	
	public LocalAccess createLocalAccess(long bounds){
		final LocalAccess access = new LocalAccess(1, bounds, 0, bounds, "");
		// The tag records the storage index found for this key.
		access.setTag(this.storage.indexOf(access));
		return access;
	}
	
	public FriendsAccess createFriendsAccess(long bounds){
		final FriendsAccess access = new FriendsAccess(bounds);
		access.setTag(this.storage.indexOf(access));
		return access;
	}
	
	public LocalAccess createFallbackAccess(){
		// Built anew on each call with lower bound 9 and the owner id; unlike the other factories,
		// it gets no storage tag.
		return new LocalAccess(9, ownerId, 0, this.ownerId, "");
	}
	
	public boolean isOnline(){
		return (this.currentAccess != null);
	}
		
	public SyncEntry getCurrentAccess(){
		return this.currentAccess;
	}
	
	public void connect(HostContext ctx){
		synchronized(lock){
			// Disconnecting first clears currentAccess and saves a delete command for the owner,
			// so the reconnect below is never skipped as already online.
			disconnect(ctx);
			connectInternal(ctx, pendingSessionName, true);
		}
	}
	
	public void connectInBackground(HostContext ctx){
		connectAs(ctx, pendingSessionName);
	}
	
	public void connectAs(HostContext ctx, String sessionName){
		synchronized(lock){
			// connectInternal repeats this check on the runner, so a connection made in the
			// meantime leaves the task with nothing to do.
			if(currentAccess == null){ // initiate connection only if not currently connected
				final OnlineAccessCallback callback = new OnlineAccessCallback(this, sessionName);
				final ProgressRunner retriever = new ProgressRunner(ctx, appId, "LdksOnlineAccessRetriever");
				retriever.start(callback);
			}
		}	
	}
	
	/** Connects with an existing local session; otherwise, if allowed, requests online access */
	public void connectTo(HostContext ctx, String sessionName, boolean allowNewSession){
		synchronized(lock){
			connectInternal(ctx, sessionName, allowNewSession);
		}
	}
	
	public void disconnectAll(){
		synchronized(lock){
			disconnect(null);
		}
	}
	
	public void setAccess(SyncEntry access, String sessionName){
		synchronized(lock){
			this.currentAccess = access;
			// The entry is stored before onAccessReady fires, as requestOnlineAccess also does.
			this.storage.saveRecord(new SessionSaveCommand(access));
			onAccessReady(null, access, sessionName);
		}
	}
	
	final void connectInternal(HostContext ctx, String sessionName, boolean allowNewSession){
		Log.debug(this, "_doConnect_BTS");
		if(currentAccess == null){
			// An empty session name is reported as a bad password, and no connection is tried.
			if(StringUtils.isEmpty(sessionName)){
				EventRegistry.post(events.onBadPasswordProvided, ctx);
				return;
			}
			final SyncEntry localAccess = storage.getRecord(ownerId);
			if(localAccess != null){
				Log.info(this, "ldks: locally online access retrieved");
				onAccessReady(ctx, localAccess, sessionName);
			}
			else{
				if(allowNewSession){
					Log.info(this, "ldks: no locally online access, asking online...");
					// The name is remembered before the request, so a failed attempt can be
					// retried with the same name.
					pendingSessionName = sessionName;
					requestOnlineAccess(ctx, sessionName);
				}
				else{
					Log.info(this, "ldks: no local session and net access not allowed, going offline");
					pendingSessionName = sessionName;
				}
			}
		}
	}
	
	private void requestOnlineAccess(HostContext ctx, String sessionName){
		final long userId = getOwnerId();
		SyncRecord record = LdksRegisterRequest.sendRequest(secret, userId, sessionName);
		// The server's id decides the outcome: a positive id is the new access, -10 an unsupported
		// version and -31 a bad password; null, 0 and any other code count as connection failures.
		if(record == null){
			Log.error(this, "_requestOnlineAccess", "failed to connect ldks: invalid response from server");
			EventRegistry.post(events.onConnectionFailed, ctx);
		}
		else if(record.id() > 0){
			Log.info(this, "_requestOnlineAccess", "new online access retrieved");
			final SyncEntry access = SyncEntry.fromRecord(userId, record.id(), record);
			storage.saveRecord(new SessionSaveCommand(access));
			onAccessReady(ctx, access, sessionName);
		}
		else if(record.id() == -10){
			Log.info(this, "failed to connect ldks: bad version");
			EventRegistry.post(events.onVersionNotSupported, ctx);			
		}
		else if(record.id() == -31){
			Log.info(this, "failed to connect ldks: bad password");
			EventRegistry.post(events.onBadPasswordProvided, ctx);
		}
		else{
			Log.error(this, "_doRetrieveOnlineAccess_BT", "failed to connect ldks: got code #" + record.id());
			EventRegistry.post(events.onConnectionFailed, ctx);			
		}
	}
	
	private void onAccessReady(HostContext ctx, SyncEntry remoteAccess, String sessionName){
		// Every success path ends here, so the connected state and the retrieved event stay in
		// step.
		currentAccess = remoteAccess;
		pendingSessionName = sessionName;
		EventRegistry.fire(events.onRemoteAccessRetrieved, ctx);
	}
	
	private void disconnect(HostContext ctx){
		Log.debug(this, "_doDisconnect_ATS");
		currentAccess = null;
		storage.saveRecord(new SessionDeleteCommand(ownerId));
		// Fired with a null context when called from disconnectAll.
		EventRegistry.fire(events.onRemoteAccessLost, ctx);
	}


	@Override
	public void onEvent(EventKey eventKey, EventData data) {
		if(eventKey == events.onRemoteAccessRetrieved) {
			this.requests.flush();
		}
	}
}
