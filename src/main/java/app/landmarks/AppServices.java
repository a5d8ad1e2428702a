package app.landmarks;

import android.content.Context;
import android.preference.PreferenceManager;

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

	private AppServices() {
	}

	public static void init(Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		settings.attach(PreferenceManager.getDefaultSharedPreferences(app));
		CommunityUrls.init();
		storage.attach(app);
	}
}
