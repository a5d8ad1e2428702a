package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * Deletes a folder with all it holds, telling the progress as it goes; a cancelled progress stops
 * it. What cannot be deleted ends it with an IOException.
 */
public class FolderDeleter {

	private final File folder;
	private long total = 0;
	private long done = 0;

	private FolderDeleter(File folder) {
		this.folder = folder;
	}

	public static FolderDeleter forFolder(File folder) {
		return new FolderDeleter(folder);
	}

	public void run(ProgressRunner progress) throws IOException {
		total = count(folder);
		delete(folder, progress);
	}

	private static long count(File file) {
		long n = 1;
		final File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			n += count(children[i]);
		}
		return n;
	}

	private void delete(File file, ProgressRunner progress) throws IOException {
		final File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			if (progress.isCancelled()) {
				return;
			}
			delete(children[i], progress);
		}
		if (progress.isCancelled()) {
			return;
		}
		if (!file.delete() && file.exists()) {
			throw new IOException("cannot delete " + file);
		}
		progress.setProgress(total, ++done);
	}
}
