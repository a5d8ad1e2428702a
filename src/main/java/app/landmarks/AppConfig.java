package app.landmarks;

/**
 * The app's configuration; current holds the settings values of AppServices.settings.
 */
public class AppConfig {

	public static final SettingValues current = AppServices.settings;
}
