package app.landmarks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The openrouteservice directions service: POST &lt;url&gt;/v2/directions/&lt;profile&gt;/geojson
 * with the coordinates and the key as Authorization; the first feature gives the path and its
 * summary distance (m) and duration (s).
 */
public class OprsRoutingEngine extends RoutingEngine {

	public OprsRoutingEngine(BackupMetadata prefs) {
		super("OPRS", "openrouteservice", prefs);
	}

	@Override
	public Track route(List<GeoFix> points, int method) throws IOException {
		try {
			final JSONArray coordinates = new JSONArray();
			for (GeoFix point : points) {
				coordinates.put(new JSONArray().put(point.lon).put(point.lat));
			}
			final String url = getUrl("https://api.openrouteservice.org") + "/v2/directions/"
					+ (method == 20 ? "foot-walking" : method == 30 ? "cycling-regular" : "driving-car") + "/geojson";
			final JSONObject feature = new JSONObject(request(url, new JSONObject().put("coordinates", coordinates).toString(), "Authorization", getKey()))
					.getJSONArray("features").getJSONObject(0);
			final JSONObject summary = feature.getJSONObject("properties").getJSONObject("summary");
			return newRoute(feature.getJSONObject("geometry").getJSONArray("coordinates"), summary.getDouble("distance"), Math.round(summary.getDouble("duration") * 1000));
		} catch (JSONException e) {
			throw new IOException(getLabel() + ": " + e.getMessage(), e);
		}
	}
}
