package app.landmarks;

/**
 * Settings registry of the app, under the names that parts of it read; the values are those of
 * AppServices.settings.
 */
public final class AppSettings {

	public static final SettingValues preferences = AppServices.settings;
	public static final SettingValues shared = AppServices.settings;
	public static final SettingValues prefs = AppServices.settings;
	public static final SettingValues config = AppServices.settings;

	private AppSettings() {
	}
}
