package app.landmarks;

import android.content.Context;

import java.io.File;

/**
 * The app's own folder: its external files folder, or its internal one where there is no external
 * storage. It also holds the log files.
 */
public class AppStorage {

	private File root;

	void attach(Context context) {
		final File external = context.getExternalFilesDir(null);
		root = external != null ? external : context.getFilesDir();
	}

	/**
	 * The path of the app folder, ending with a separator; with create set, the folder is made
	 * when missing.
	 */
	public String getFolder(boolean create) {
		if (create) root.mkdirs();
		return root.getAbsolutePath() + File.separator;
	}

	/** The path of the app folder, ending with a separator. */
	public String getPath() {
		return getFolder(false);
	}

	/** The folder backups go to by default, made when missing; the path ends with a separator. */
	public String getBackupPath() {
		final File folder = new File(getFolder(false) + "backups");
		folder.mkdirs();
		return folder.getAbsolutePath() + File.separator;
	}
}
