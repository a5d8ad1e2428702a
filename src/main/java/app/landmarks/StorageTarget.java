package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** A folder that landmark files are written to, by name. */
public class StorageTarget {

	private final StorageFolder folder;

	public StorageTarget(StorageFolder folder) {
		this.folder = folder;
	}

	public StorageFolder getFolder() {
		return folder;
	}

	/** The file name + extension in the folder (replaced when it is there), the folder made if missing. */
	public ModuleData createFile(String name, String extension) throws IOException {
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException(folder.getPath() + ": cannot be created");
		}
		return FileUris.fromFile(new File(folder, name + extension));
	}

	/** The folders in it, as targets. */
	public ArrayList getItems() {
		final ArrayList items = new ArrayList();
		for (File file : folder.getFiles()) {
			if (file.isDirectory()) {
				items.add(new ItemReference(new StorageTarget(new StorageFolder(file))));
			}
		}
		return items;
	}

	@Override
	public String toString() {
		return folder.getLabel();
	}
}
