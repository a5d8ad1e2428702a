package app.landmarks;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app-wide registries that every part reads: settings and storage. init binds them to the
 * application at start-up.
 */
public final class AppServices {

	public static final SettingValues settings = new SettingValues();
	public static final AppStorage storage = new AppStorage();
	public static final DisplayFormats formats = new DisplayFormats();
	/** The keys for online map services. */
	public static final ApiKeys keys = new ApiKeys();
	/** The configuration flags of the parts that may be left out; all are on by default. */
	public static final Set<String> enabledFeatures = new HashSet<>(java.util.Arrays.asList("Search.Geocoding", "Elevations.AutoDownload"));
	/** The coordinate formats chosen, the current and the previous one. */
	public static final CoordinateSelection selection = new CoordinateSelection();
	/** How locations are shown. */
	public static final CoordinateSettings coordinates = new CoordinateSettings();
	/** The app's name, version, texts and pages. */
	public static final AppInfo appInfo = new AppInfo();
	/** How the app names itself to web services. */
	public static final HttpAgent agent = new HttpAgent();

	private AppServices() {
	}

	/** The device's hardware, for the info page: board, processor types and cores. */
	public static String describeHardware(Context context) {
		return android.os.Build.HARDWARE + ", " + android.text.TextUtils.join("/", android.os.Build.SUPPORTED_ABIS)
				+ ", " + Runtime.getRuntime().availableProcessors() + " cores";
	}

	public static void init(Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		settings.attach(PreferenceManager.getDefaultSharedPreferences(app));
		coordinates.attach(app, PreferenceManager.getDefaultSharedPreferences(app));
		CommunityUrls.init();
		storage.attach(app);
	}
}
