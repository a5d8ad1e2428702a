/*
 * Imports the entries one after another on the progress runner and counts the successes, where a
 * file counts only when importOneFile returns true. Busy state is set around the loop, and the
 * count decides which completion callback runs.
 */
package app.landmarks;

import java.util.ArrayList;
import java.util.Iterator;

// imports the selected files after the import options dialog is confirmed
class MultiImportTask implements TaskRunnable
{
	final MultiFileImporter importer;
	private final ArrayList entries;
	private final ImportOptions options;
	private final StorageFolder folder;
	private final MultiImportResultCallback callback;
	private final HostContext owner;

	MultiImportTask(MultiFileImporter enclosing, ArrayList entries, final ImportOptions options, StorageFolder folder, MultiImportResultCallback callback, HostContext owner)
	{
	    this.importer = enclosing;

		this.entries = entries;
		this.options = options;
		this.folder = folder;
		this.callback = callback;
		this.owner = owner;
	}

    @Override
    public void run(ProgressRunner progress)
    {
    	// Example: three entries that return true, throw, and return false give count 1, so
    	// anySucceeded is true.
    	int count = 0;
        try
        {
        	BusyState.setBusy(true);
        	Iterator i = this.entries.iterator();
        	while (i.hasNext())
        	{
        		LandmarkEntry entry = (LandmarkEntry)i.next();
        		// A failing file is logged and skipped, so the remaining files are still imported.
        		try
        		{
            		if (this.importer.importOneFile(progress, this.options, entry, this.folder)) count++;  
        		}
        		catch (Throwable t)
        		{
        			Log.warn(this,"_doImportMultiplePlacemarks_UIT",Log.describe(t));
        		} 

        		// Cancellation is checked after each file, so the current file finishes first and
        		// earlier successes still count.
        		if (progress.isCancelled()) break;
        	}
        	BusyState.setBusy(false);
        	
        	// signal import done
        	progress.setCompletionTask(new MultiImportDoneCallback(this,this,count > 0,this.callback,this.owner,this.folder));
        }
        catch (Throwable t)
        {
            // Reached only when something outside the per-file catch fails; no completion task is
            // set in that case.
            Log.error(this,t,"_doImportMultiplePlacemarks_UIT");
        }
    }
}
