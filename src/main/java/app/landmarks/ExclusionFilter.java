package app.landmarks;

import java.io.DataInputStream;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A backup file as the list shows it and a restore reads it: the entries that its metadata records
 * (with the backup's figures), and whether it could be read (getStatus().getError(), set for a file
 * that is no backup or was not finished). As a filter, find picks in a new backup the entries of
 * this one: the same name under the same root, a workspace root ("workspaces/<uuid>-<6 letters>/")
 * matched by its uuid whatever its random suffix.
 */
public class ExclusionFilter {

	/** Whether the file could be read as a backup. */
	public static class Status {

		private CharSequence error = null;

		/** What went wrong, null for a backup that could be read. */
		public CharSequence getError() {
			return error;
		}
	}

	private final File file;
	private final Status status = new Status();
	private ItemTree tree = ItemTree.create();

	private ExclusionFilter(File file) {
		this.file = file;
	}

	public static ExclusionFilter of(BackupModule module, File file) {
		return load(module, file);
	}

	/** Reads the file's metadata; a failure is kept as the status error, never thrown. */
	public static ExclusionFilter load(BackupModule module, File file) {
		final ExclusionFilter filter = new ExclusionFilter(file);
		ZipFile zip = null;
		try {
			zip = new ZipFile(file);
			final ZipEntry metadata = zip.getEntry("metadata");
			if (metadata == null) {
				filter.status.error = Resources.format(ResourceIds.core_toolkit_error, file.getName() + ": no metadata");
			} else {
				filter.tree = ItemTree.fromMetadata(BackupMetadata.read(new DataInputStream(zip.getInputStream(metadata)), new BackupMetadata()));
			}
		} catch (Throwable t) {
			Log.warn(ExclusionFilter.class, "load", file + ": " + t);
			filter.status.error = Resources.format(ResourceIds.core_toolkit_error, file.getName() + ": " + Log.describe(t));
		} finally {
			FileUtils.closeQuietly(zip);
		}
		return filter;
	}

	public File getFile() {
		return file;
	}

	public Status getStatus() {
		return status;
	}

	public ItemTree getTree() {
		return tree;
	}

	public CharSequence getTitle() {
		return file.getName();
	}

	/** The file's size and the backup's date. */
	public CharSequence getSubtitle() {
		final String size = SizeUnits.format(getSize());
		return status.error != null ? size
				: size + StringUtils.SEPARATOR + DateFormat.getDateTimeInstance().format(new Date(tree.getTimestamp()));
	}

	/** The files it holds, or why it cannot be read. */
	public CharSequence getDetail() {
		return status.error != null ? status.error
				: Resources.getPluralString(tree.getFileCount(), ResourceIds.core_explorer_nb_file_1p, ResourceIds.core_explorer_nb_files_1p);
	}

	public long getSize() {
		return file.length();
	}

	/** Whether the file lies on the device's own storage (not on a removable one). */
	public boolean isFolder() {
		return StorageUtils.isPrimaryStorage(file.getPath());
	}

	/** This backup's entry that matches entry, null when there is none. */
	public BackupEntry find(BackupEntry entry) {
		for (BackupEntry e : tree.getEntries()) {
			if (StringUtils.areEqual(e.getName(), entry.getName()) && rootKey(e.getRoot()).equals(rootKey(entry.getRoot()))) {
				return e;
			}
		}
		return null;
	}

	/** The root without the random suffix of a workspace root. */
	private static String rootKey(String root) {
		return root.replaceFirst("^(workspaces/.*)-[A-Za-z]{6}/$", "$1/");
	}
}
