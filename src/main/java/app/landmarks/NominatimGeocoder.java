/*
 * Sends the term to the search endpoint of the configured Nominatim URL, asking for JSON and at
 * most 20 places. It turns each place into a CacheEntry of its lon and lat, labelled with its
 * display_name.
 */
package app.landmarks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Places by name from a Nominatim geocoding service (OpenStreetMap data), at the URL of the setting
 * URL_KEY. A strict search keeps to the bounds (viewbox, bounded).
 */
public class NominatimGeocoder implements Geocoder2 {

	public static final String URL_KEY = "search.nominatim.url";
	public static final String DEFAULT_URL = "https://nominatim.openstreetmap.org";

	@Override
	public ArrayList search(String term, MapLocation centerPoint, GeoBounds bounds, boolean lenient) throws Exception {
		final HttpRequest request = new HttpRequest(AppServices.settings.getString(URL_KEY, DEFAULT_URL) + "/search");
		request.addParameter("q", term);
		request.addParameter("format", "json");
		request.addParameter("limit", "20");
		if (bounds != null && !lenient) {
			// Nominatim takes the viewbox as west, north, east, south; bounded=1 drops places
			// outside it, and a lenient search sends neither.
			request.addParameter("viewbox", bounds.west + "," + bounds.north + "," + bounds.east + "," + bounds.south);
			request.addParameter("bounded", "1");
		}
		final JSONArray places = new JSONArray(new ServiceRequest().send(request).getResponse());
		final ArrayList<CacheEntry> results = new ArrayList<>();
		for (int i = 0; i < places.length(); i++) {
			final JSONObject place = places.getJSONObject(i);
			results.add(new CacheEntry(new GeoFix(place.getDouble("lon"), place.getDouble("lat")), new Label(place.getString("display_name"))));
		}
		// Null rather than an empty list, so the caller adds nothing for this source.
		return results.isEmpty() ? null : results;
	}
}
