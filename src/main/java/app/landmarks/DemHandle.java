package app.landmarks;

/**
 * One user's hold on the shared DemInstance of a DemStoreManager: it reads through the shared
 * instance, and release gives it back to the manager, which frees the instance with the last handle.
 */
public class DemHandle extends DemInstance {

	private final DemInstance store;
	private final String user;

	public DemHandle(DemInstance store, String user) {
		super(store.manager, store.path);
		this.store = store;
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	@Override
	public float getElevation(GeoPoint point) {
		return store.getElevation(point);
	}

	@Override
	public void clearStoredData() {
		store.clearStoredData();
	}

	@Override
	public void release() {
		manager.releaseInstance(this);
	}

	@Override
	public String toString() {
		return user;
	}
}
