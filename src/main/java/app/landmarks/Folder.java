package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A folder of files that a TreeWalker walks (its files as ModuleData, then its subfolders), and
 * into which a copy makes folders and adds files.
 */
public class Folder {

	private final Folder parent;
	private final File file;

	public Folder(File file) {
		this(null, file);
	}

	protected Folder(Folder parent, File file) {
		this.parent = parent;
		this.file = file;
	}

	/** A subfolder, of this folder's kind. */
	protected Folder child(File file) {
		return new Folder(this, file);
	}

	public File getFile() {
		return file;
	}

	public String getName() {
		return file.getName();
	}

	/** The folder this one was reached from (walked or made in), null for the first. */
	public Folder getParent() {
		return parent;
	}

	public ModuleData[] getFiles() {
		final File[] all = new StorageFolder(file).getFiles();
		final java.util.ArrayList<ModuleData> files = new java.util.ArrayList<>();
		for (File f : all) {
			if (f.isFile()) files.add(FileUris.fromFile(f));
		}
		return files.toArray(new ModuleData[0]);
	}

	public Folder[] getFolders() {
		final java.util.ArrayList folders = new StorageFolder(file).listChildren();
		final Folder[] result = new Folder[folders.size()];
		for (int i = 0; i < result.length; i++) result[i] = child((File) folders.get(i));
		return result;
	}

	/** The number of files in the tree. */
	public long countFiles() {
		long count = getFiles().length;
		for (Folder f : getFolders()) count += f.countFiles();
		return count;
	}

	/** The subfolder of that name, made when missing. */
	public Folder createFolder(String name) throws IOException {
		final File sub = new File(file, name);
		if (!sub.isDirectory() && !sub.mkdirs()) throw new FileOperationException("Failed to create '" + sub + "'");
		return child(sub);
	}

	/** Copies the file into this folder; one that cannot be read is skipped (FileSkipException). */
	public void addFile(ModuleData data) throws IOException {
		final InputStream in;
		try {
			in = data.openStream();
		} catch (IOException e) {
			throw new FileSkipException(data.getName(), e);
		}
		try (InputStream input = in) {
			FileUtils.copy(input, FileUtils.openOutput(new File(file, data.getName())), true);
		}
	}
}
