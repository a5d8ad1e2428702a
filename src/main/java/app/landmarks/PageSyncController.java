package app.landmarks;

/**
 * The public waypoints of the session: their root folder.
 */
public class PageSyncController {

	private final OnlineSession store;

	public PageSyncController(OnlineSession store) {
		this.store = store;
	}

	/** The public waypoints' folder (lower bound 9) of the session's owner. */
	public AccessKey getRoot() {
		return store.createFallbackAccess();
	}
}
