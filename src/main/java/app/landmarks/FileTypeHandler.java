package app.landmarks;

import java.io.File;

/**
 * A kind of file that the file explorer knows: it makes the explorer's item for a file of its
 * kind (null for others).
 */
public interface FileTypeHandler {

	/** Whether an input (its data, its MIME type) is of this kind. */
	boolean accepts(ModuleData data, String mimeType);

	/** The extension that a file of this kind is saved with. */
	String getDefaultExtension(String extension);

	/** The item of the file named entryName, null when it is not of this kind. */
	ExplorerFileItem createItem(File file, String entryName);
}
