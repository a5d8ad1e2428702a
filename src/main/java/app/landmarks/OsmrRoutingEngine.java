package app.landmarks;

/**
 * The OSRM service of the OpenStreetMap routing servers: one OSRM server per profile, at
 * &lt;url&gt;/routed-car, /routed-foot and /routed-bike.
 */
public class OsmrRoutingEngine extends OsrmRoutingEngine {

	public OsmrRoutingEngine(BackupMetadata prefs) {
		super("OSMR", "OSM routing", prefs);
	}

	@Override
	protected String getRouteUrl(int method) {
		return getUrl("https://routing.openstreetmap.de") + "/routed-" + (method == 20 ? "foot" : method == 30 ? "bike" : "car") + "/route/v1/driving/";
	}
}
