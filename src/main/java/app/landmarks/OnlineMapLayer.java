package app.landmarks;

/**
 * A layer of an online map whose offline mode and forced update the user switches.
 */
public class OnlineMapLayer extends OfflineMapLayer {

	public OnlineMapLayer(MapController view, OnlineMap map, boolean offline) {
		super(view, map, offline);
	}

	/** A layer of the map set's online map. */
	public OnlineMapLayer(MapController view, MapNode node, boolean offline) {
		this(view, node.getMap(), offline);
	}

	/** Whether a forced update (for this session) is on. */
	public boolean isUpdateEnabled() {
		return updateSince > 0;
	}

	/** Starts (true) a forced update: each tile cached before now is downloaded again; false ends it. */
	public void setAutoUpdate(boolean enabled) {
		updateSince = enabled ? System.currentTimeMillis() : 0;
	}

	/** Offline mode: true uses local storage only, false the network again. */
	public void setNetworkAutoUpdate(boolean offline) {
		if (offline && !this.offline) missed = false;
		this.offline = offline;
	}
}
