package app.landmarks;

/**
 * The URLs of the services the app calls. The setting ldks.server (a system property, or the
 * preference of that name read at start), such as http://127.0.0.1:8080, sends the landmarks
 * server's requests to that host instead, e.g. to the stand-in in stubs/ldks. The setting
 * services.server does the same for the app's other services (error reports, ...).
 */
public final class CommunityUrls {

	public static final String SERVER_SETTING = "ldks.server";

	public static final String SERVICES_SETTING = "services.server";

	/** The services' address from the setting services.server, ending "/"; null when it gives none. */
	static String services = toBase(System.getProperty(SERVICES_SETTING));

	public static UrlSource urls = forServer(System.getProperty(SERVER_SETTING));

	private CommunityUrls() {
	}

	/** Reads the setting again: the preference, else the system property. */
	public static void init() {
		services = toBase(AppServices.settings.getString(SERVICES_SETTING, System.getProperty(SERVICES_SETTING)));
		urls = forServer(AppServices.settings.getString(SERVER_SETTING, System.getProperty(SERVER_SETTING)));
	}

	private static String toBase(String host) {
		return StringUtils.isEmpty(host) ? null : host.endsWith("/") ? host : host + "/";
	}

	static UrlSource forServer(String base) {
		return StringUtils.isEmpty(base) ? new UrlSource() : new LocalUrlSource(base);
	}
}
