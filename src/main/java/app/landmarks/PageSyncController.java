package app.landmarks;

import java.util.ArrayList;

/**
 * The public waypoints of the session: their root folder.
 */
public class PageSyncController {

	private final OnlineSession store;

	public PageSyncController(OnlineSession store) {
		this.store = store;
	}

	private boolean filtering;

	/** Whether the public waypoints are filtered (the provider page's check box). */
	public boolean isFiltering() {
		return filtering;
	}

	public void setFiltering(boolean filtering) {
		this.filtering = filtering;
	}

	/** Asks the server for the public waypoints around the location (force: even when fresh). */
	public void refresh(HostContext host, GeoPoint location, boolean force, LdksRequestListener listener) {
		final LatLon key = new LatLon();
		key.set(location.lon, location.lat);
		store.getStats().refreshWaypoints(key, force, listener);
	}

	/** The stored public waypoints whose texts hold every word of term, at most limit; null if none. */
	public ArrayList<CacheEntry> search(String term, int limit) {
		final ArrayList<CacheEntry> found = store.getStorage().findWaypoints(term, limit);
		if (found.isEmpty()) {
			return null;
		}
		return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
	}

	private boolean enabled;

	/** Whether the public waypoints show (Ldks_Pub_Disp). */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The public waypoints that the session's owner gave attributes to, as stored. */
	public RootAccessGroup getRootGroup() {
		return store.getStorage().getBlock(store.getOwnerId());
	}

	/** The public waypoints' folder (lower bound 9) of the session's owner. */
	public AccessKey getRoot() {
		return store.createFallbackAccess();
	}
}
