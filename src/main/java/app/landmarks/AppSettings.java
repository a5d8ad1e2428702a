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
	public static final DisplayFormats formats = AppServices.formats;
	public static final DisplayFormats units = AppServices.formats;
	public static final AppStorage folders = AppServices.storage;
	public static final AppStorage current = AppServices.storage;
	/** The folder that prints go to: the app folder. */
	public static final AppStorage outputFolder = AppServices.storage;
	/** The configuration flags (AppServices.enabledFeatures). */
	public static final java.util.Set<String> flags = AppServices.enabledFeatures;

	/** This app as the services know it. */
	public static final Product product = new Product("landmarks");

	private AppSettings() {
	}

	/** This installation's id: random, made at the first call and kept in the settings. */
	public static synchronized String getInstallId() {
		String id = AppServices.settings.getString("core.install_id", null);
		if (id == null) {
			id = java.util.UUID.randomUUID().toString();
			AppServices.settings.putString("core.install_id", id);
		}
		return id;
	}

	/** This app's name to the landmarks server. */
	public static String getClientId() {
		return product.getId();
	}

	/** This app's version to the landmarks server. */
	public static String getClientVersion() {
		return AppServices.appInfo.getVersionName();
	}

	/** What the names of the backup files end with (setting core.backups.file_suffix), null for nothing. */
	public static String getFileSuffix() {
		return StringUtils.trimToNull(AppServices.settings.getString("core.backups.file_suffix", null));
	}

	/** The language of the device (ISO 639 code), for the services' texts. */
	public static String getLanguage() {
		return java.util.Locale.getDefault().getLanguage();
	}
}
