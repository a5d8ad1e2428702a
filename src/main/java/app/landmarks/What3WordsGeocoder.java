package app.landmarks;

import org.json.JSONObject;

import java.util.Locale;

/**
 * The search of a what3words address ("W3w"): three words such as "index.home.raft" (with or
 * without the leading "///") give the 3 m square they name, from the what3words service at the URL
 * of the setting URL_KEY, with the API key of KEY_KEY. Other text finds nothing.
 */
public class What3WordsGeocoder implements SearchItem {

	public static final String URL_KEY = "search.what3words.url";
	public static final String DEFAULT_URL = "https://api.what3words.com";
	public static final String KEY_KEY = "search.what3words.key";

	private String value = "";

	@Override
	public String getId() {
		return "W3w";
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Object parse(GeocodeQuery query, String text) throws Exception {
		final String words = text.trim().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
		if (!words.matches("[^\\s.]+\\.[^\\s.]+\\.[^\\s.]+")) {
			return null;
		}
		final HttpRequest request = new HttpRequest(AppServices.settings.getString(URL_KEY, DEFAULT_URL) + "/v3/convert-to-coordinates");
		request.addParameter("words", words);
		request.addParameter("key", AppServices.settings.getString(KEY_KEY, ""));
		final JSONObject square = new JSONObject(new ServiceRequest().send(request).getResponse());
		final JSONObject point = square.getJSONObject("coordinates");
		return new ParseResult(new CacheEntry(new GeoFix(point.getDouble("lng"), point.getDouble("lat")),
				new Label("///" + square.getString("words"))));
	}
}
