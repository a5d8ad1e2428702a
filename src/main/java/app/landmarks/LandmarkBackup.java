package app.landmarks;

import java.io.File;

/**
 * The contents of a landmark file (LandmarkFiles): a root group whose label is the file's header.
 * Closing the root saves the backup to its file.
 */
public class LandmarkBackup {

	private final File file;
	private final LandmarkGroup root;

	/** An empty backup of the file. */
	public LandmarkBackup(File file) {
		this(file, new Label());
	}

	public LandmarkBackup(File file, Label header) {
		this.file = file;
		this.root = new LandmarkGroup(header, null);
		root.backup = this;
	}

	public LandmarkGroup root() {
		return root;
	}

	/** The header: the file's name, desc, author, copyright, keywords, creator. */
	public BackupMetadata metadata() {
		return root.metadata();
	}

	public File file() {
		return file;
	}
}
