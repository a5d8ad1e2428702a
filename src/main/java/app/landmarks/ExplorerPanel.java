/*
 * Creates the explorer header views and keeps them current with the session. onStart subscribes to
 * seven session events covering remote access, post actions and updates, and onStop removes the
 * same seven. The upload and download counters rise on each start event and fall on each finish
 * event, and every change posts an UpdateTask2 that redraws the current header under the shared
 * lock. The header's status text leads to refresh(), and its menu button leads to onItemSelected.
 */
package app.landmarks;

public class ExplorerPanel extends PlaceViewFactory implements Detachable, Lifecycle, EventListener {

	final LandmarksSession session;
	/**
	 * Post-action runs in progress; written only by adjustUpCount under the lock and read by
	 * headers through UpdateTask2.
	 */
	int upCount = 0;
	
	/**
	 * Updates in progress; written only by adjustDownCount under the lock.
	 */
	int downCount = 0;
	
	//==============================================
	// PRIVATE MEMBERS
	//==============================================

	private final SessionEvents events;
	private final ExplorerController controller;

	//==============================================
	// CONSTRUCTORS
	//==============================================

	public ExplorerPanel(LandmarksSession session, ExplorerController cntrl, ExplorerPage context) {
		super(context);
		this.session = session;
		this.events = session.getHandle();
		this.controller = cntrl;
	}

	//==============================================
	// LIFECYCLE METHODS
	//==============================================

	@Override
	public void onStart() {
		
		this.events.onRemoteAccessRetrieved.addListener(this);
		this.events.onRemoteAccessLost.addListener(this);
		
		this.events.onPostActionsPended.addListener(this);
		this.events.onPostActionsStarted.addListener(this);
		this.events.onPostActionsFinished.addListener(this);
		
		this.events.onUpdateStarted.addListener(this);
		this.events.onUpdateFinished.addListener(this);
	}

	@Override
	public void onStop() {
		
		Log.destroyed(this);
		
		this.events.onRemoteAccessRetrieved.removeListener(this);
		this.events.onRemoteAccessLost.removeListener(this);
		
		this.events.onPostActionsPended.removeListener(this);
		this.events.onPostActionsStarted.removeListener(this);
		this.events.onPostActionsFinished.removeListener(this);
		
		this.events.onUpdateStarted.removeListener(this);
		this.events.onUpdateFinished.removeListener(this);
	}

	@Override
	protected PlaceView createView(HostContext activity, Place place) {
		
		ExplorerHeaderView view = new ExplorerHeaderView(activity, this, place);
		// A new header starts from the current counters rather than waiting for the next event.
		view.updateStatus(this.session.getAccount(), this.session.getWaypointCount(), upCount, downCount);

		return view;
	}
	
	//==========================================================
	// PRIVATE TASKS
	//==========================================================

	private void notifyChanged() {
		// The update is posted to the context rather than applied here, and UpdateTask2 checks
		// again that the view is still current when it runs.
		PlaceView view = this.currentView;
		if(view instanceof ExplorerHeaderView) {
			
			this.context.post(new UpdateTask2(this, this, view));
		}
	}
	
	//==========================================================
	// TASK
	//==========================================================

	public void refresh() {
		SyncEntry account = this.session.getAccount();
		// Acts only for an account that exists and is not synced. A name that is not a valid
		// e-mail opens the account screen; otherwise e-mail verification runs with a RefreshTask
		// that reloads this panel.
		if(account != null && !account.isSynced()) {
			if(LdksUtils.isValidEmail(account.getName()) == false) {
				this.session.showAccount(this.explorer);
			}
			else {
				RefreshTask refresh = new RefreshTask(this, this);
				this.session.getExplorer().verifyEmail(this.explorer, account, true, refresh);
			}
		}
	}

	public void onItemSelected(Place place) {
		
		// ExplorerItem is tested first; a place of neither type does nothing.
		if(place instanceof ExplorerItem) {
			
			this.controller.showFolderMenu((ExplorerItem)place);
		}
		else if(place instanceof MyLandmarksEntry) {
			
			this.controller.showAccountMenu();
		}
	}

	//==========================================================
	// PRIVATE TASKS
	//==========================================================

	// counters never drop below zero
	private void adjustUpCount(int count) {
		// For example, a finish event arriving with upCount at 0 makes it -1, which is clamped
		// back to 0 before the header is notified.
		synchronized(this.lock) {
			this.upCount += count;
			if(this.upCount < 0) this.upCount = 0;
			this.notifyChanged();
		}
	}
	
	private void adjustDownCount(int count) {
		synchronized(this.lock) {
			this.downCount += count;
			if(this.downCount < 0) this.downCount = 0;
			this.notifyChanged();
		}
	}
	
	private void notifyUpdate() {
		synchronized(this.lock) {
			
			this.notifyChanged();
		}
	}

	//==============================================
	// OVERRIDES
	//==============================================

	@Override
	public void onEvent(EventKey key, EventData e)
	{

		// Regaining access and finishing an update reload the whole panel. The other events only
		// adjust a counter or redraw the header, and onUpdateFinished lowers the download count
		// before it reloads.
		if (key == this.events.onRemoteAccessRetrieved) this.reload();
		else if (key == this.events.onRemoteAccessLost) this.notifyUpdate();
		
		else if(key == this.events.onUpdateStarted) this.adjustDownCount(1);
		else if(key == this.events.onUpdateFinished) {
			this.adjustDownCount(-1);
			this.reload();
		}
		else if(key == this.events.onPostActionsPended) {
			
			this.notifyUpdate();
		}
		else if(key == this.events.onPostActionsStarted) this.adjustUpCount(1);
		else if(key == this.events.onPostActionsFinished) this.adjustUpCount(-1);
	}
	
}
