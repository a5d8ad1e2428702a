package app.landmarks;

import java.io.File;

/**
 * Performs import of geo file.
 */
public class LandmarkImporter
{
	/**
	 * Read once when the class loads, so a change to this preference takes effect only after a
	 * restart. When true, importFile never asks about an existing target file.
	 */
	private final static boolean skipReopenQuestion = AppServices.settings.getBoolean("landmarks.importer.skip_reopen_question",false);

	private final AppContext context;
	private final FeatureSet appState;
	private final AppConfig config;
	
	/**
	 * Constructor.
	 * 
	 * @param context the application context
	 * @param appState the application state
	 * @param config the application config
	 */
	public LandmarkImporter(final AppContext context, FeatureSet appState, final AppConfig config)
	{
		this.context = context;
		this.appState = appState;
		this.config = config;
	}
	
	/**
	 * Import landmarks from specified file.
	 * Before starting, the user might be asked for import options.
	 * 
	 * @param host the host context
	 * @param importer the import format
	 * @param file the file with placemarks
	 * @param extendedOptions if <code>true</code> then the import options dialog is shown first
	 * @param explorer the explorer (if initiated from it)
	 */
	public void importFromExplorer(final HostContext host, final ImportFormat importer, final LandmarkEntry file, final boolean extendedOptions, ExplorerPage explorer)
	{
		// With extended options the import is deferred until the user confirms the options dialog;
		// otherwise default options and the default folder are used at once.
		if (extendedOptions)
		{
			ClickListener importCallback = new PlacemarkImportCallback(this, this, host, importer, file, explorer);
			
			ImportOptionsDialog importDialog = new ElevationImportOptionsDialog(host.getContext(), ImportOptions.defaults(), file.getName(), config.getFolder(), explorer, importCallback);
			importDialog.show();
		}
		else
		{
			importWithOptions(host, importer, file, ImportOptions.defaults(), ImportDefaults.getDefaultFolder(), explorer);
		}
		
	}

	/**
	 * Start import of specified file with alternate (i.e. not default) options.
	 * The user might be again asked (before actual parsing) about importing (parsing) raw file data.
	 * 
	 * @param host the host context
	 * @param importFormat factory of the importer
	 * @param file the file to import
	 * @param options the import options
	 * @param destination destination folder for imported file
	 * @param explorer the explorer (if initiated from it)
	 */
	void importWithOptions(final HostContext host, final ImportFormat importFormat, final LandmarkEntry file, final ImportOptions options, StorageFolder destination, ExplorerPage explorer)
	{
    	// A null importer means this format cannot build an importer from common options, which is
    	// reported as an unchecked exception to the caller.
    	final Importer importer = importFormat.createImporter(this.context, options, file);
    	if (importer == null) throw new RuntimeException("This placemarks importer does not support common options dialog!");
    	
    	// Imports started from an explorer use a callback tied to that explorer; all others use
    	// the direct callback.
    	if (explorer != null)
    	{    		
    		importSingleFileWithTask(explorer, importer, file, destination);	    		
    	}
    	else
    	{    		
    		importSingleFile(host, importer, file, destination);	    		
    	}
	}
	

	
	/**
	 * Import landmarks from specified file.
	 * @param host the host context
	 * @param importer the landmarks importer (gpx, kml)
	 * @param file the imported file
	 * @param destination the destination folder
	 */
	public void importSingleFile(final HostContext host, Importer importer, final LandmarkEntry file, StorageFolder destination)
	{
		try
		{
			DirectImportCallback callback = new DirectImportCallback(this.context, this.appState, this.config);
			importFile(host, importer, file.getModule(), destination, false, callback);
		}
		catch (Throwable t)
		{
			// Errors that ErrorHandler does not handle are only logged, so the user sees nothing
			// for them.
			if (!ErrorHandler.handle(host,t)) Log.error(this,t,"onImportSingleFileFromExplorer_UIT");
		}		
	}

	/**
	 * Import landmarks from specified file on behalf of the explorer.
	 * @param explorer the explorer
	 * @param importer the landmarks importer (gpx, kml)
	 * @param fileEntry the imported file
	 * @param destination the destination folder
	 */
	public void importSingleFileWithTask(final ExplorerPage explorer, Importer importer, final LandmarkEntry fileEntry, StorageFolder destination)
	{
		try
		{
			ExplorerImportCallback callback = new ExplorerImportCallback(this.context, this.appState, this.config, explorer);
			importFile(explorer.getHost(), importer, fileEntry.getModule(), destination, false, callback);
		}
		catch (Throwable t)
		{
			if (!ErrorHandler.handle(explorer.getHost(),t)) Log.error(this,t,"onImportSingleFileFromExplorer_UIT");
		}		
	}	

	/**
	 * Import landmarks from specified file.
	 * @param context the host context
	 * @param importer the landmarks importer (gpx, kml)
	 * @param file the imported file
	 * @param preferredFolder the destination folder
	 * @param useCurrentFolder if <code>true</code>, no question is asked and an existing target file is kept by importing into a free file
	 * @param callback the callback for import result
	 */
	public void importFile(final HostContext context, final Importer importer, final ModuleData file, final StorageFolder preferredFolder, final boolean useCurrentFolder, final ImportCallback2 callback) throws ImportException
	{		
		// do import
    	StorageFolder destinationFolder = preferredFolder;
    	
		// The target depends on both the source and the folder, so it must be computed before
		// deciding whether the import would overwrite anything.
		final File nativeFile = importer.getTargetFile(file,destinationFolder);
		final File targetFile = nativeFile.getAbsoluteFile();
		
    	// In the silent path an existing target is never overwritten. The output goes to the next
    	// free file name next to it.
    	if ((useCurrentFolder) || (skipReopenQuestion))
    	{
    		if (targetFile.exists())
    		{
    			final File freeFile = FileUtils.makeUnique(targetFile);
    			startImport(context,importer,file,freeFile,callback,false);    			
    		}
    		else
    		{
    			startImport(context,importer,file,targetFile,callback,false);
    		}
        }    	
    	else
    	{
    		// An existing target triggers the open/import/cancel dialog, and the import continues
    		// in ExistingFileDialogListener. This method returns before any parsing happens.
    		if (targetFile.exists())
    		{
				// user dialog with options
				final DialogClickListener listener = new ExistingFileDialogListener(this,this,callback,context,importer,targetFile,file);
				
				final String title = Resources.getString(ResourceIds.core_button_import);
				final int openId = ResourceIds.core_button_open;
				final int importId = ResourceIds.core_button_import;
				final int cancelId = ResourceIds.core_button_cancel;
				final CharSequence message = Resources.getText(ResourceIds.core_toolkit_question_file_already_imported_s);
				
				DialogFactory.showDialog(context,title,null,openId,importId,cancelId,message,targetFile.getAbsolutePath(),listener);
    		}
    		else
    		{
    			// import without asking
    			startImport(context,importer,file,targetFile,callback,false);
    		}
    	}
	}	

	/**
	 * Start import of specified file located in destination folder. 
	 *              
	 * @param context the host context
	 * @param importer the importer
	 * @param nativeFile the file to parse
	 * @param targetFile the parsed output file
	 * @param callback the callback for import result
	 * @param replacing the flag handed on to the import result callback
	 */
	void startImport(final HostContext context, final Importer importer, final ModuleData nativeFile, final File targetFile, final ImportCallback2 callback, boolean replacing)
	{	
		// The task only forwards to runImport, so parsing happens wherever the progress runner
		// executes it.
		TaskRunnable task = new GeoFileImportTask(this, context, importer, nativeFile, targetFile, callback, replacing);
		ProgressRunner progress = new ProgressRunner(context,Resources.getString(ResourceIds.core_button_import),"GeoFileImporter");
		
    	// The progress display is shown only for long-running importers, but the task always runs.
    	if (importer.isLongRunning()) progress.show();			
    	progress.setAction(nativeFile.getName());
    	progress.start(task);    	
	}	
		
	/**
	 * Start file import in background task.
	 * @param context the host context
	 * @param progress the progress displayer
	 * @param importer the importer
	 * @param nativeFile the file to parse
	 * @param targetFile the parsed output file
	 * @param postImportCallback the callback for import result
	 * @param replace the flag handed on to the import result callback
	 */
	protected void runImport(final HostContext context, ProgressRunner progress, Importer importer, final ModuleData nativeFile, 
			final File targetFile, final ImportCallback2 postImportCallback, final boolean replace)
	{
		// The result stays null when parsing throws, and ImportDoneCallback then reports "no
		// result".
		ImportResult result = null;
		// BusyState is set to true for the parse and back to false afterwards, on both the success
		// and the failure path.
		BusyState.setBusy(true);
		try
		{
			result = importer.parse(nativeFile,targetFile,progress); 
		}
		catch (Throwable t)
		{
			// Parse failures are logged and shown here rather than rethrown, so postDone below is
			// still reached.
			Log.info(this,"_doImportSinglePlacemarkFile_BT","failed to import file '"+nativeFile+"': "+Log.describe(t));
			LandmarkImporter.showImportError(context, t);
		}
		
		BusyState.setBusy(false);
		// Always posted exactly once, so the callback gets either onImportWithResult or
		// onImportNoResult.
		progress.setCompletionTask(new ImportDoneCallback(this, this, result, postImportCallback, context, importer, replace));			
	}
		
	/**
	 * Show error message that geo-referenced file cannot be imported.
	 * @param host the host context
	 * @param t the corresponding error
	 */
	public static void showImportError(final HostContext host, Throwable t)
	{
		// notify user that import has failed
		if (!ErrorHandler.handle(host,t))
		{
    		// Input errors show their own description. Any other unhandled error gets the generic
    		// corrupt-file warning.
    		if (ErrorUtils.isInputError(t))
    		{
    			DialogFactory.showInformation(host,Resources.getText(ResourceIds.core_toolkit_error_intent_input_s),null,Log.describe(t));
    		}
    		else
    		{
    			DialogFactory.showWarning(host,Resources.getText(ResourceIds.core_button_import),Resources.getText(ResourceIds.landmarks_explorer_dialog_load_error_corrupt));
    		} 
		}
	}
}
