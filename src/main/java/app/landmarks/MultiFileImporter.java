package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MultiFileImporter
{
	private final AppContext context;
	private final AppConfig config;
	
	/**
	 * Constructor. 
	 * 
	 * @param context the application context
	 * @param config the application config
	 */
	public MultiFileImporter(AppContext context, AppConfig config)
	{
		this.context = context;
		this.config = config;
	}

	/**
	 * Import several landmark files
	 * @param explorer
	 * @param entries
	 * @param callback
	 */
	public void importFiles(ExplorerPage explorer, ArrayList entries, final MultiImportResultCallback callback)
	{
		// An empty list shows no dialog, so the result callback is never called.
		final MultiImportCallback postImport = new MultiImportCallback(this, this, explorer,entries,callback);
		if (entries.size() > 0)
		{
			// One options dialog covers every file, so all files share the same options and
			// destination folder.
			final ImportOptionsDialog dialog = new ImportOptionsDialog(explorer.getHost().getContext(), this.config.getFolder(), explorer, postImport);

			dialog.setTitle(Resources.getText(ResourceIds.core_button_import));

			dialog.show();
		}		
	}

	/**
	 * Imports files on behalf of MultiFileImporter.
	 * 
	 * @param host the application context
	 * @param entries the file entries to import
	 * @param postImport the import result callback
	 * @param options the import options
	 * @param saveFolder the destination folder to save imported file into it (might be null)
	 */
	final void importFilesInDialog(HostContext host, ArrayList entries, final MultiImportResultCallback postImport, final ImportOptions options, StorageFolder saveFolder)
	{
		// The progress display is always shown for multiple files, whatever the importers report
		// about running time.
		final MultiImportTask task = new MultiImportTask(this, entries, options, saveFolder, postImport, host);
		final ProgressRunner progress = new ProgressRunner(host,Resources.getText(ResourceIds.core_button_import),"MultipleGeoFileImporter");
		progress.show();
		progress.start(task);
	}
	
	/**
	 * Import single file.
	 * 
	 * @param progress the progress
	 * @param options the import options
	 * @param entry the entry for file to import
	 * @param saveFolder the destination folder (might be null)
	 */
	final boolean importOneFile(ProgressRunner progress, final ImportOptions options, final LandmarkEntry entry, final StorageFolder saveFolder) throws CrsException, ConfigException, IOException
	{
		// show file name in progress dialog
		progress.setMessage(entry.getModule().getName());
		
		// Each entry uses its own format, though they share the options.
		final ImportFormat importFormat = entry.getFormat();
		final Importer importer = importFormat.createImporter(this.context,options,entry);
		// A format that cannot build an importer from common options counts as a failure and does
		// not throw.
		if (importer != null)
		{
			final File source = importer.getTargetFile(entry.getModule(),saveFolder);
    		// Multi-file import never asks and never overwrites. Each output goes to the next free
    		// name, for example when two sources map to the same target.
    		final File targetFile = FileUtils.makeUnique(source);
			
			ImportResult result = importer.parse(entry.getModule(),targetFile,progress);					
			// Exceptions from createImporter or parse propagate to MultiImportTask, which logs
			// them and moves on to the next file.
			return (result != null);
		}
		return false;
	}	
}
