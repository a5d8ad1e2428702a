package app.landmarks;

import java.io.File;

/**
 * A folder of the device's storage.
 */
public class StorageFolder extends File {

	public StorageFolder(String path) {
		super(path);
	}

	public StorageFolder(File file) {
		super(file.getPath());
	}

	/** The files and folders in it, none when it cannot be listed. */
	public File[] getFiles() {
		final File[] files = listFiles();
		return files != null ? files : new File[0];
	}

	/** The path, ending with a separator, so that names can be appended to it. */
	@Override
	public String getPath() {
		final String path = super.getPath();
		return path.endsWith(separator) ? path : path + separator;
	}

	// counts of the folder's subfolders and files, -1 until they are taken
	private volatile int folderCount = -1;
	private volatile int fileCount = -1;

	/** The name, or the path for a root that has none ("/"). */
	public String getLabel() {
		return getName().length() > 0 ? getName() : getPath();
	}

	@Override
	public StorageFolder getParentFile() {
		final String parent = getParent();
		return parent != null ? new StorageFolder(parent) : null;
	}

	/** Forgets the counts, so that they are taken again. */
	public void refresh() {
		folderCount = -1;
		fileCount = -1;
	}

	/** Takes the counts of subfolders and files, unless they are known. */
	public void prepare() {
		if (!hasCounts()) {
			listChildren();
		}
	}

	public boolean hasCounts() {
		return folderCount >= 0;
	}

	/** The number of subfolders, 0 until known. */
	public int folderCount() {
		return Math.max(folderCount, 0);
	}

	/** The number of files, 0 until known. */
	public int fileCount() {
		return Math.max(fileCount, 0);
	}

	/** The subfolders (as StorageFolders), taking the counts on the way; none when it cannot be listed. */
	public java.util.ArrayList listChildren() {
		final java.util.ArrayList folders = new java.util.ArrayList();
		int files = 0;
		final File[] all = listFiles();
		for (int i = 0; all != null && i < all.length; i++) {
			if (all[i].isDirectory()) {
				folders.add(new StorageFolder(all[i]));
			} else {
				files++;
			}
		}
		folderCount = folders.size();
		fileCount = files;
		return folders;
	}

	/** Its details (FolderDetails). */
	public FolderDetails getInfo() {
		return new FolderDetails(this, null);
	}

	/** Whether its content can be listed. */
	public boolean isReadable() {
		return isDirectory() && canRead() && listFiles() != null;
	}

	/**
	 * Tests the access: readable, and with write set, a file can be made in it (the test file is
	 * deleted again); scoped storage may refuse what the file's flags allow.
	 */
	public boolean check(boolean write) {
		if (!isReadable()) {
			return false;
		}
		if (write) {
			try {
				final File probe = File.createTempFile(".access", null, this);
				return probe.delete();
			} catch (java.io.IOException | SecurityException e) {
				return false;
			}
		}
		return true;
	}

	/** Whether the app has the access: the file flags, and for writing the storage model (PermissionChecker). */
	public boolean canAccess(StorageAccess access) {
		if (access.isWrite()) {
			return canWrite() && PermissionChecker.canWriteTo(this);
		}
		return canRead();
	}
}
