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
	public static final Set<String> enabledFeatures = new HashSet<>(Collections.singleton("Search.Geocoding"));
	/** The coordinate formats chosen, the current and the previous one. */
	public static final CoordinateSelection selection = new CoordinateSelection();

	private AppServices() {
	}

	public static void init(Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		settings.attach(PreferenceManager.getDefaultSharedPreferences(app));
		CommunityUrls.init();
		storage.attach(app);
	}
}
