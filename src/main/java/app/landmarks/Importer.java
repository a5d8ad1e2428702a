package app.landmarks;

import java.io.File;
import java.io.IOException;

/** Imports one format's files into landmark files. */
public interface Importer {

	/** The landmark file that importing the module into the folder writes. */
	File getTargetFile(ModuleData module, StorageFolder folder);

	/** Reads a landmark file that an import wrote. */
	ImportResult parseFile(File file) throws IOException;

	boolean canImport();

	/** Imports the module into the target file, reporting progress to query, which may cancel it. */
	ImportResult parse(ModuleData module, File targetFile, GeocodeQuery query) throws IOException;

	/** True when the import shows its progress. */
	default boolean isLongRunning() {
		return true;
	}
}
