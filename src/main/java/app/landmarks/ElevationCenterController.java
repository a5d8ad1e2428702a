/*
 * Keeps the map center's altitude filled from a DEM instance that it requests from the store under
 * the key ON_MAP_DEM_INFO. activate sets the current center's altitude and starts listening for
 * location changes. unregister stops listening, clears the map tool and releases the instance, so
 * it belongs after activate and once only.
 */
package app.landmarks;

public class ElevationCenterController implements Lifecycle, EventListener {
	/**
	 * Read once when the class loads. When true, every location change rewrites the center
	 * altitude, even if the event's location is empty.
	 */
	private static final boolean forceCenterValue = AppSettings.config.getBoolean("maps.features.elevations.force_center_value", false);
	
	private final MapController map;
	
	private final MapEvents mapLayers;
	
	private final DemInstance demInfo; 
	
	public ElevationCenterController(ScreenUiController dataLayers,DemStoreManager usage) {
		this.map = dataLayers.getMapView();
		this.mapLayers = map.getEvents();
		this.demInfo = usage.requestInstance("ON_MAP_DEM_INFO");
	}
	
	public void activate() {
		applyCenterValue();
		if (Log.DEBUG) {
			map.showDemInfo(demInfo);
		}
		mapLayers.afterLocationChanging.addListener(this,0);
	}
	
	@Override
	public void unregister() {
		mapLayers.afterLocationChanging.removeListener(this);
		this.map.setTool(null);
		demInfo.release();
	}
	
	public DemInstance getDemInfo() {
		return demInfo;
	}
	
	public void refreshMap() {
		applyCenterValue();
		map.refresh();
	}
	
	private void applyCenterValue() {
		MapLocation center = map.getCenter();
		// An empty center is skipped, so no elevation lookup runs for it.
		if (!center.isEmpty()) applyCenterValue(center);
	}

	private void applyCenterValue(MapLocation target) {
		float v = demInfo.getElevation((GeoPoint)target);
		// A NaN elevation leaves the altitude as it was.
		if (!Float.isNaN(v)) target.setAltitude(v);
	}
	
	@Override
	public void onEvent(EventKey trigger,EventData result) {
		if (trigger == mapLayers.afterLocationChanging && (!result.get(MapLocation.class).isEmpty() || forceCenterValue)) {
			applyCenterValue(map.getCenter());
		}
	}
}
