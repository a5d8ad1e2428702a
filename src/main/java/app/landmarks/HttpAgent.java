package app.landmarks;

/**
 * How the app names itself to the web services it calls (the User-Agent header).
 */
public class HttpAgent {

	public final String userAgent = "Landmarks/" + AppInfo.VERSION + " (Android)";
}
