package app.landmarks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The OSRM routing service: GET &lt;url&gt;/route/v1/&lt;profile&gt;/lon,lat;lon,lat with the path
 * as GeoJSON; the answer's first route gives the path, distance (m) and duration (s).
 */
public class OsrmRoutingEngine extends RoutingEngine {

	public OsrmRoutingEngine(BackupMetadata prefs) {
		this("OSRM", "OSRM", prefs);
	}

	protected OsrmRoutingEngine(String code, String label, BackupMetadata prefs) {
		super(code, label, prefs);
	}

	/** The URL up to the coordinates. */
	protected String getRouteUrl(int method) {
		return getUrl("https://router.project-osrm.org") + "/route/v1/" + (method == 20 ? "foot" : method == 30 ? "bike" : "driving") + "/";
	}

	@Override
	public Track route(List<GeoFix> points, int method) throws IOException {
		try {
			final JSONObject answer = new JSONObject(request(getRouteUrl(method) + join(points, ";", false) + "?overview=full&geometries=geojson", null));
			if (!"Ok".equals(answer.optString("code"))) {
				throw new IOException(getLabel() + ": " + answer.optString("code") + " " + answer.optString("message"));
			}
			final JSONObject route = answer.getJSONArray("routes").getJSONObject(0);
			return newRoute(route.getJSONObject("geometry").getJSONArray("coordinates"), route.getDouble("distance"), Math.round(route.getDouble("duration") * 1000));
		} catch (JSONException e) {
			throw new IOException(getLabel() + ": " + e.getMessage(), e);
		}
	}
}
