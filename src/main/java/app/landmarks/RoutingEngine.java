package app.landmarks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A routing service: the path that joins points for a travel method of RoutingFactory (10
 * driving, 20 walking, 30 cycling, 40 transit), with its length and time. A web service is asked
 * over HTTP at the URL of its setting landmarks.creator.auto_routing.services.&lt;code&gt;.url
 * (its key, if it needs one, in ...&lt;code&gt;.key).
 */
public abstract class RoutingEngine {

	private static final String SERVICES = "landmarks.creator.auto_routing.services.";

	protected final BackupMetadata prefs;
	private final String code;
	private final String label;

	protected RoutingEngine(String code, String label, BackupMetadata prefs) {
		this.code = code;
		this.label = label;
		this.prefs = prefs;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The route through the points (two or more) as a Track whose metadata holds ar_distance
	 * (metres), ar_time (ms) and source (this engine's label).
	 */
	public abstract Track route(List<GeoFix> points, int method) throws IOException;

	/** The service's base URL: its setting, else the public service. */
	protected String getUrl(String publicUrl) {
		return AppSettings.shared.getString(SERVICES + code.toLowerCase() + ".url", publicUrl);
	}

	protected String getKey() {
		return AppSettings.shared.getString(SERVICES + code.toLowerCase() + ".key", "");
	}

	/** The answer of a GET (body null) or of a JSON POST; an HTTP error is an IOException. */
	protected static String request(String url, String body, String... headers) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			for (int i = 0; i + 1 < headers.length; i += 2) {
				connection.setRequestProperty(headers[i], headers[i + 1]);
			}
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + ": HTTP " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				final byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}

	/** A route of the service's answer: its path in [lon, lat] pairs, its length and time. */
	protected Track newRoute(org.json.JSONArray lonLats, double meters, long millis) throws org.json.JSONException {
		final Track track = new Track(new BackupMetadata());
		for (int i = 0; i < lonLats.length(); i++) {
			track.addPoint(new GeoFix(lonLats.getJSONArray(i).getDouble(0), lonLats.getJSONArray(i).getDouble(1)));
		}
		track.metadata().put("ar_distance", Math.round(meters));
		track.metadata().put("ar_time", millis);
		track.metadata().put("source", label);
		return track;
	}

	/** "lon,lat" of each point, joined by the separator. */
	protected static String join(List<GeoFix> points, String separator, boolean latFirst) {
		final StringBuilder text = new StringBuilder();
		for (GeoFix point : points) {
			if (text.length() > 0) {
				text.append(separator);
			}
			text.append(latFirst ? point.lat : point.lon).append(',').append(latFirst ? point.lon : point.lat);
		}
		return text.toString();
	}
}
