package app.landmarks;

/**
 * A map layer that shows what local storage holds when the network is not to be used.
 */
public class OfflineMapLayer extends MapLayer {

	public OfflineMapLayer(MapController view, OnlineMap map, boolean offline) {
		super(view, map, offline);
	}

	/** Whether tiles were missed for want of network (in offline mode, since it last began). */
	public boolean isOffline() {
		return missed;
	}
}
