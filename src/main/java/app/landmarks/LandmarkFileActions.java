/*
 * Actions on landmark file entries: opening the local file in another app through a view intent,
 * and importing one entry or several. A single import is delegated to the entry's own
 * ImportFormat, while several entries go through MultiFileImporter, which asks for options once
 * for all of them. Both import paths log failures instead of rethrowing them.
 */
package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class LandmarkFileActions
{
	private final AppContext context;
	private final FeatureSet appState;
	private final AppConfig config;
	
	public LandmarkFileActions(AppContext context, FeatureSet appState, AppConfig config)
	{
		this.context = context;
		this.appState = appState;
		this.config = config;
	}

	public Settings2 getSettings()
	{
		return this.context.getSettings();
	}
	
	public static String getFileDescription(ModuleInfo info)
	{
		// Returns null when the module properties hold no file_desc entry.
		return info.getProperties().getProperty("file_desc");
	}
	
	public static Label getFileDescriptionAttributes(ModuleInfo info)
	{
		String summary = getFileDescription(info);
		// No description means no label at all rather than an empty one.
		if (summary == null) return null;
		Label attrs = new Label(); 
		attrs.put("desc",summary);
		return attrs;		
	}
	
	public boolean hasFile(final LandmarkEntry file)
	{
    	return file.getModule().getLocalFile() != null;			
	}
	
	public void openFileWith(final ExplorerPage activityHolder, final LandmarkEntry file)
	{
		// open file
    	final HostContext activity = activityHolder.getHost();
    	// A null local file yields a null intent, so nothing is launched.
    	final Intent intent = buildViewIntent(activity.getContext(), file.getModule().getLocalFile());
    	
    	if (intent != null) HelpLauncher.launch(activity.getContext(),intent,ResourceIds.core_button_open_with);
	}
	
	private Intent buildViewIntent(Context context, File file)
	{
        if (file != null)
		{
        	// The file is shared through a content URI from the default file provider, not as a
        	// raw file path.
        	Uri uri = ResourceCompat.getUriForFile(context,file,FileProviders.DEFAULT_PROVIDER);
			if (uri != null)
			{
    			final Intent intent = new Intent(Intent.ACTION_VIEW);
    			// Lets the receiving app read the content URI.
    			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    			
                final String ext = StringUtils.getExtension(file.getName());
                // These four extensions are opened as text/plain; any other extension uses the
                // type FileUtils derives from the file.
                if (StringUtils.endsWith(ext, ".gpx") || StringUtils.endsWith(ext, ".kml") || StringUtils.endsWith(ext, ".csv") || StringUtils.endsWith(ext, ".tsv"))
                {
        			intent.setDataAndType(uri,"text/plain");                	
                }
                else
                {
                	final String mimeType = FileUtils.getMimeType(file);
        			intent.setDataAndType(uri,mimeType);
                }
                
                // Returns the intent only when some installed app can handle it; otherwise null.
                if (intent.resolveActivity(context.getPackageManager()) != null) return intent;
            }
		}
        return null;
	}
	
	/**
	 * Import from landmark file.
	 * 
	 * @param explorer the explorer
	 * @param file the entry for file to import
	 * @param extendedOptions if <code>true</code> then require from user to choose options before importing
	 */
	public void importSingleLandmarkFile(ExplorerPage explorer, final LandmarkEntry file, final boolean extendedOptions)
	{
		try
		{
			final ImportFormat importer = file.getFormat();
			// The entry's format decides how the import runs, including whether the options dialog
			// is shown first.
			importer.importEntry(explorer, file, extendedOptions);
		}
		catch (Throwable t)
		{
			Log.error(this,t,"onImportSingleLandmarkFile_UIT");
		}
	}

	/**
	 * Import selected landmark files. Use this, if extended import options should be specified only once while importing multiple files
	 */
	public void importMultipleLandmarkFiles(ExplorerPage explorer, final FileCollection all)
	{		
		try
		{
			// Only LandmarkEntry items of the collection are imported; with none, importFiles
			// shows no dialog.
			final ArrayList objects = all.getAllOf(LandmarkEntry.class);			
			final MultiFileImporter importer = new MultiFileImporter(this.context, this.config);
			importer.importFiles(explorer, objects, new LandmarkResultHandler(this.config,explorer));	
		}
		catch (Throwable t)
		{
			Log.error(this,t,"onImportMultipleLandmarkFiles_UIT");
		}
	}

}
