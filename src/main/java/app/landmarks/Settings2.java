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
	/**
	 * An input to import: dispatched with the ModuleData, its extension (".gpx", null when only
	 * its first bytes are known), those bytes (or null) and the ProgressRunner; the first listener
	 * that takes it returns true.
	 */
	public final EventKey importEvent = new EventKey("onImport", true);
	/** The app's online data may be refreshed (once a start, after the push settings): fired with the host on the loader's thread. */
	public final EventKey refreshEvent = new EventKey("onSettingsRefresh", true);
	/** Dispatched with the ProgressRunner when no listener took an input. */
	public final EventKey fallbackEvent = new EventKey("onImportFallback", true);
	/** An intent that reached the app, dispatched with it before anything else: a listener that takes it returns true. */
	public final EventKey intentReceived = new EventKey("onIntentReceived");

	private final AppContext app;
	/** Kept here: the preferences hold their listeners weakly. */
	private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			onChanged(key);
		}
	};
	/** A landmark category is to be shown: fired with the loader (a GeocodeQuery); its feature loads it. */
	public final EventKey categoryRequested = new EventKey("onCategoryRequested");
	private BackupMetadata preferences;

	public Settings2(AppContext app, Context context) {
		this.app = app;
		PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
	}

	/** Whether the maps page lists the map files of the workspace's maps/ folder. */
	public boolean showCustomMaps() {
		return AppServices.settings.getBoolean("maps.features.onlinemaps.show_custom", true);
	}

	@Override
	public void registerEvents() {
		register(new EventKey[] { changed, importEvent, fallbackEvent, intentReceived, refreshEvent });
	}

	/**
	 * Values that features remember from one use to the next (the last alert radius, ...), kept
	 * as text in the default preferences: each put and remove is written through.
	 */
	public synchronized BackupMetadata getPreferences() {
		if (preferences == null) {
			preferences = new StoredValues(PreferenceManager.getDefaultSharedPreferences(app.getContext()));
		}
		return preferences;
	}

	private static final class StoredValues extends BackupMetadata {

		private final SharedPreferences prefs;

		StoredValues(SharedPreferences prefs) {
			this.prefs = prefs;
			for (java.util.Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
				super.put(e.getKey(), String.valueOf(e.getValue()));
			}
		}

		@Override
		public String put(String key, String value) {
			prefs.edit().putString(key, value).apply();
			return super.put(key, value);
		}

		@Override
		public String remove(Object key) {
			prefs.edit().remove((String) key).apply();
			return super.remove(key);
		}
	}

	private void onChanged(String key) {
		fire(changed, key);
		final LocationTracker screen = app.getLocationServices();
		if (screen != null) {
			fire(screen.getEvents().changed, key);
		}
	}
}
