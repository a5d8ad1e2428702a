package app.landmarks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The GraphHopper routing service: GET &lt;url&gt;/route?point=lat,lon&amp;point=...&amp;profile=
 * with the path unencoded; the answer's first path gives points, distance (m) and time (ms).
 */
public class GraphHopperRoutingEngine extends RoutingEngine {

	public GraphHopperRoutingEngine(BackupMetadata prefs) {
		super("GRHO", "GraphHopper", prefs);
	}

	@Override
	public Track route(List<GeoFix> points, int method) throws IOException {
		try {
			final String url = getUrl("https://graphhopper.com/api/1") + "/route?point=" + join(points, "&point=", true)
					+ "&profile=" + (method == 20 ? "foot" : method == 30 ? "bike" : "car") + "&points_encoded=false&key=" + getKey();
			final JSONObject path = new JSONObject(request(url, null)).getJSONArray("paths").getJSONObject(0);
			return newRoute(path.getJSONObject("points").getJSONArray("coordinates"), path.getDouble("distance"), path.getLong("time"));
		} catch (JSONException e) {
			throw new IOException(getLabel() + ": " + e.getMessage(), e);
		}
	}
}
