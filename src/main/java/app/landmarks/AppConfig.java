package app.landmarks;

/**
 * The app's configuration; current holds the settings values of AppServices.settings.
 */
public class AppConfig {

	public static final SettingValues current = AppServices.settings;

	/** The folders' root that folder places go up to: the explorer's. */
	public FolderManager getRoot() {
		return AppShell.getSession().getExplorerModule().getFolderManager();
	}

	/** The import options offer the common charsets (UTF, ISO, Windows, ...) rather than all. */
	public static boolean extendedCharsets = true;

	/** The folder that imports go to unless the user picks another. */
	public FolderSource getFolder() {
		return new FolderSource(ImportDefaults.getDefaultFolder());
	}
}
