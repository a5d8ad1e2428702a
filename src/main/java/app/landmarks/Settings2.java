package app.landmarks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings events: changed fires with the key of each setting that changes (in the
 * settings screen or in code), and so does the screen's ScreenEvents.changed.
 */
public class Settings2 extends EventRegistry {

	public final EventKey changed = new EventKey("onSettingsChanged");

	private final AppContext app;
	/** Kept here: the preferences hold their listeners weakly. */
	private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> onChanged(key);

	public Settings2(AppContext app, Context context) {
		this.app = app;
		PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void registerEvents() {
		register(new EventKey[] { changed });
	}

	private void onChanged(String key) {
		fire(changed, key);
		final LocationTracker screen = app.getLocationServices();
		if (screen != null) {
			fire(screen.getEvents().changed, key);
		}
	}
}
