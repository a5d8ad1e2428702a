package app.landmarks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's own folder: its external files folder, or its internal one where there is no external
 * storage. It also holds the log files.
 */
public class AppStorage {

	private File root;
	private Context appContext;
	private Context context;

	void attach(Context context) {
		appContext = context.getApplicationContext();
		this.context = context;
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

	/** The folder at path in the app folder; with create set, made when missing. */
	public StorageFolder getFolder(String path, boolean create) {
		final StorageFolder folder = new StorageFolder(getFolder(false) + path);
		if (create) folder.mkdirs();
		return folder;
	}

	/** The path of the app folder, ending with a separator. */
	public String getPath() {
		return getFolder(false);
	}

	/** The index of the folders the app keeps, which lookup and find read: the app folder. */
	public AppStorage getFolderIndex() {
		return this;
	}

	/** The entry of the folder when the app keeps it, else null. */
	public FolderIndexEntry lookup(File folder) {
		return new StorageFolder(folder).equals(new StorageFolder(root)) ? new FolderIndexEntry(new StorageFolder(root), true) : null;
	}

	/** The entry of the app's folder that holds the folder (or is it), else null. */
	public FolderIndexEntry find(File folder) {
		return new StorageFolder(folder).getPath().startsWith(getPath()) ? new FolderIndexEntry(new StorageFolder(root), true) : null;
	}

	/** The storage volume the file lies on, null when there is none (or before Android 7). */
	public StorageStorageEntry findVolume(File file) {
		if (android.os.Build.VERSION.SDK_INT < 24 || appContext == null) {
			return null;
		}
		final android.os.storage.StorageVolume volume = appContext.getSystemService(android.os.storage.StorageManager.class).getStorageVolume(file);
		if (volume == null) {
			return null;
		}
		return new StorageStorageEntry(volume, android.os.Build.VERSION.SDK_INT >= 30 ? volume.getDirectory() : null);
	}

	/** The folder backups go to by default, made when missing; the path ends with a separator. */
	public String getBackupPath() {
		final File folder = new File(getFolder(false) + "backups");
		folder.mkdirs();
		return folder.getAbsolutePath() + File.separator;
	}

	/** The storage volumes of the device on which the app has its folder, the primary one first. */
	public ArrayList<StorageVolume> getVolumes() {
		final ArrayList<StorageVolume> volumes = new ArrayList<>();
		for (File folder : context.getExternalFilesDirs(null)) {
			if (folder != null) {
				volumes.add(new StorageVolume(folder));
			}
		}
		if (volumes.isEmpty()) {
			volumes.add(new StorageVolume(root));
		}
		return volumes;
	}

	/**
	 * The folders named name in the app's folder on each volume, and those named after the app by
	 * mediaFormat ("%s Backups") in its media folders; with create set they are made when
	 * missing, else only those that exist are listed. Paths end with a separator.
	 */
	public ArrayList<StorageFolder> findFolders(String name, String mediaFormat, boolean create) {
		final ArrayList<File> candidates = new ArrayList<>();
		for (StorageVolume volume : getVolumes()) {
			candidates.add(new File(volume.getRoot(), name));
		}
		for (File media : context.getExternalMediaDirs()) {
			if (media != null) {
				candidates.add(new File(media, String.format(mediaFormat, AppServices.appInfo.getName())));
			}
		}
		final ArrayList<StorageFolder> folders = new ArrayList<>();
		for (File folder : candidates) {
			if (create) {
				folder.mkdirs();
			}
			if (folder.isDirectory()) {
				folders.add(new StorageFolder(folder));
			}
		}
		return folders;
	}
}
