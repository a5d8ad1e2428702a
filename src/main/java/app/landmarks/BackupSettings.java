package app.landmarks;

import java.io.File;

/**
 * What the backup feature keeps in the settings about a backup file, under its name
 * ("core.backups.<file name>").
 */
public class BackupSettings {

	/** Forgets what the settings keep about the backup file. */
	public void removeBackup(File file) {
		AppServices.settings.putString("core.backups." + file.getName(), null);
	}
}
