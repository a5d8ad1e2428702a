/*
 * Builds a directions request from the points: the first is the origin, the last is the
 * destination, and any between them are waypoints. The method picks the travel mode: 20 walking,
 * 30 bicycling, 40 transit, and anything else driving. The reply's first route is summed over its
 * legs and its encoded line is decoded into a track.
 */
package app.landmarks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The Google Directions service: GET &lt;url&gt;/maps/api/directions/json?origin=lat,lng
 * &amp;destination=&amp;waypoints=&amp;mode=; the first route gives the path as an encoded polyline
 * and its legs' distances (m) and durations (s).
 */
public class GoglRoutingEngine extends RoutingEngine {

	public GoglRoutingEngine(BackupMetadata prefs) {
		super("GOGL", "Google", prefs);
	}

	@Override
	public Track route(List<GeoFix> points, int method) throws IOException {
		try {
			String url = getUrl("https://maps.googleapis.com") + "/maps/api/directions/json?origin=" + join(points.subList(0, 1), "", true)
					+ "&destination=" + join(points.subList(points.size() - 1, points.size()), "", true)
					+ "&mode=" + (method == 20 ? "walking" : method == 30 ? "bicycling" : method == 40 ? "transit" : "driving") + "&key=" + getKey();
			if (points.size() > 2) {
				// %7C is the URL-encoded '|' that separates the waypoints.
				url += "&waypoints=" + join(points.subList(1, points.size() - 1), "%7C", true);
			}
			final JSONObject answer = new JSONObject(request(url, null));
			// Any status other than OK, or a missing one, becomes an IOException carrying the
			// status text.
			if (!"OK".equals(answer.optString("status"))) {
				throw new IOException(getLabel() + ": " + answer.optString("status"));
			}
			final JSONObject route = answer.getJSONArray("routes").getJSONObject(0);
			double meters = 0;
			double seconds = 0;
			for (int i = 0; i < route.getJSONArray("legs").length(); i++) {
				meters += route.getJSONArray("legs").getJSONObject(i).getJSONObject("distance").getDouble("value");
				seconds += route.getJSONArray("legs").getJSONObject(i).getJSONObject("duration").getDouble("value");
			}
			// The summed durations are in seconds and are passed as milliseconds; for example,
			// 90.5 s becomes 90500.
			return newRoute(decode(route.getJSONObject("overview_polyline").getString("points")), meters, Math.round(seconds * 1000));
		} catch (JSONException e) {
			throw new IOException(getLabel() + ": " + e.getMessage(), e);
		}
	}

	/** The [lon, lat] pairs of an encoded polyline (1e-5 degrees, deltas, 5-bit chunks + 63). */
	static JSONArray decode(String line) throws JSONException {
		final JSONArray points = new JSONArray();
		// Running latitude and longitude in 1e-5 degrees; each pair in the line is a delta on the
		// pair before.
		final int[] value = new int[2];
		for (int i = 0; i < line.length();) {
			for (int k = 0; k < 2; k++) {
				int shift = 0;
				int result = 0;
				int chunk;
				do {
					// Each character less 63 gives a chunk: its low 5 bits are data and 0x20 marks
					// that another chunk follows.
					chunk = line.charAt(i++) - 63;
					result |= (chunk & 0x1f) << shift;
					shift += 5;
				} while (chunk >= 0x20);
				// The low bit holds the sign: a result of 3 gives ~1 = -2, and 4 gives 2.
				value[k] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
			}
			// The line stores latitude first, so the pair is swapped; for example, 3850000 becomes
			// 38.5 degrees.
			points.put(new JSONArray().put(value[1] / 1e5).put(value[0] / 1e5));
		}
		return points;
	}
}
