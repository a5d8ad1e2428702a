package app.landmarks;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Offers import of landmarks found in folders of type {@link FolderPlaceItem} when they are selected. 
 */
public class LandmarkFolderListener implements Clickable
{
	/**
	 * Key passed with the file notification built from this listener's scan.
	 */
	private static final int landmarkKind = StringUtils.toCode("LGEN");
	
	private final LandmarkFileActions fileActions;
	private final ExplorerPage explorer;
	private final ArrayList importers;
		
	private final EventBus explorerEvents;
	private final EventBus selectionEvents;
	
	public LandmarkFolderListener(final ExplorerPage explorer, final FeatureSet appState, final LandmarkFileActions fileActions, final ArrayList importers)
	{
		super();
		
		this.fileActions = fileActions;
		this.explorer = explorer;
		this.importers = importers; 
		
		this.explorerEvents = this.explorer.getScreen().getEventBus();
		// Listens to the explorer's folder events only so it can unregister itself.
		this.explorerEvents.destroyed.addListener(this);

		this.selectionEvents = this.explorer.getScreen().getEventBus();
		// Selection events trigger the folder scan in onEvent.
		this.selectionEvents.placeRestored.addListener(this, 51);
	}
	
	private void stopListening()
	{
		this.explorerEvents.destroyed.removeListener(this);
		this.selectionEvents.placeRestored.removeListener(this);
	}
	
	/**
	 * Find all importable geo files in specified folder and show notification if detected at least one.
	 * 
	 * @param folder the folder
	 */
	private void importFromFolder(StorageFolder folder)
	{
		FileCollection files = new FileCollection(this.fileActions);
		scanFolderFiles(folder, files);
		// show notification if detected at least one importable file
		if (files.size() > 0) NotificationHelper.showFiles(landmarkKind, this.explorer, files);
	}

	/**
	 * Check which geo files could be imported from specifed folder.
	 * Adds detected files to collection.
	 * 
	 * @param folder the folder
	 * @param collection the files collection to add found files
	 */
	private void scanFolderFiles(StorageFolder folder, FileCollection collection)
    {
        // Each file is checked on its own; one file throwing is logged and does not stop the scan.
        for (File file:folder.listFiles())
		{
			try
			{
				// Null entries, directories and zero-length files are never offered to importers.
				if ((file != null) && (file.isFile() && file.length() > 0))
				{
					String fileName = StringUtils.normalize(file.getName());
					
					Iterator i = this.importers.iterator();
					while (i.hasNext())
					{
						final ImportFormat importer = (ImportFormat)i.next();
						try
						{
							// The first importer that accepts the file claims it, and later
							// importers are not asked. An importer that throws is logged and the
							// next one is tried.
							if (importer.acceptFile(collection, FileUris.fromFile(file), fileName))
							{
								break;
							}							
						}
						catch (Throwable t)
						{
							Log.warn(this,t,"_listFolderLandmarks_UIT");
						}
					}
				}
			}
			catch (Throwable t)
			{
				Log.warn(this,t,"_listFolderLandmarks_UIT");
			}
		}
    }	

	@Override
	public void onEvent(EventKey event, EventData args)
	{		
		if (event == this.selectionEvents.placeRestored)
		{
			final Object data = args.get(0);
			
			// Selection data must be an ExplorerItem or this cast throws. Items other than
			// FolderPlaceItem are ignored.
			final Place explorerItem = (Place)data;
			if (explorerItem instanceof FolderPlaceItem)
			{
				FolderPlaceItem folder = (FolderPlaceItem)explorerItem;
				importFromFolder(folder.get(StorageFolder.class));
			}
		}
		else
		{
			// Any event from the explorer's folder events detaches both listeners, after which
			// this object no longer reacts to selections.
			if (event == this.explorerEvents.destroyed)
			{		
				Log.debug(this,"onExplorerDestroyed");
				stopListening();
			}
		}		
	}	
}
