/*
 * Holds everything one single-file import needs and, when the ProgressRunner runs it, hands all of
 * it back to LandmarkImporter.runImport together with that runner. The runner is the only value
 * not fixed at construction, so the importer can report progress on it and later set the
 * completion task that delivers the result.
 */
package app.landmarks;

import java.io.File;

// runs the import of a single file for the progress runner
class GeoFileImportTask implements TaskRunnable
{
	final LandmarkImporter importer;
	private final HostContext owner;
	private final Importer format;
	private final ModuleData source;
	private final File file;
	private final ImportCallback2 callback;
	private final boolean replaceExisting;

	GeoFileImportTask(final LandmarkImporter importer, final HostContext owner, final Importer format, final ModuleData source, 
	        final File file, final ImportCallback2 callback, final boolean replaceExisting)
	{
		this.importer = importer;
		this.owner = owner;
		this.format = format;
		this.source = source;
		this.file = file;
		this.callback = callback;
		this.replaceExisting = replaceExisting;
	}
	
    @Override
    public void run(ProgressRunner progress)
    {
        this.importer.runImport(this.owner, progress, this.format, this.source, this.file, this.callback, this.replaceExisting);
    }						
								   	    	
}
