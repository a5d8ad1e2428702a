package app.landmarks;

/**
 * Posted header refresh that reads both counters and the account when it runs, not when it is
 * posted.
 */
class UpdateTask2 extends BackgroundTask
{
	final ExplorerPanel panel;
	private final PlaceView view;

	UpdateTask2(ExplorerPanel panel, Object owner, PlaceView view) {
		super(owner);
		this.panel = panel;
		this.view = view;
	}

	@Override
	public void run() {
		// Uses the same lock as the adjust methods, so the up and down counts come from the same
		// moment.
		synchronized(this.panel.lock) {
			
			// only update while this view is still the panel's current one
			if(this.view == this.panel.currentView) {
				
				((ExplorerHeaderView)this.view).updateStatus(this.panel.session.getAccount(), panel.session.getWaypointCount(), panel.upCount, panel.downCount);
			}
		}
	}
}
