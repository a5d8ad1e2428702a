package app.landmarks;

/**
 * Hears when something becomes reachable again (true) or not (false): the network, for the maps
 * manager's automatic refresh (Platform.startAutoUpdate).
 */
public interface VisibilityListener {

	void onVisibilityChanged(boolean isVisible);
}
