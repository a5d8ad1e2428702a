/*
 * Completion task of a multi-file import that tells the MultiImportResultCallback whether at least
 * one file was imported.
 */
package app.landmarks;

// called after import
class MultiImportDoneCallback extends BackgroundTask
{
	final MultiImportTask task;
	private final boolean anySucceeded;
	private final MultiImportResultCallback callback;
	private final HostContext owner;
	private final StorageFolder folder;

	MultiImportDoneCallback(MultiImportTask task, Object trigger, boolean anySucceeded, MultiImportResultCallback callback, HostContext owner, StorageFolder folder)
	{
	    super(trigger);
	    this.task = task;
		this.anySucceeded = anySucceeded;
		this.callback = callback;
		this.owner = owner;
		this.folder = folder;
	}

	@Override
	public void run()
	{
	    // The destination folder is passed on only when some file succeeded; otherwise the
	    // callback gets only the owner.
	    if (this.anySucceeded)
	    {
	    	this.callback.onImportDoneWithFolder(this.owner, this.folder);
	    }
	    else
	    {
	    	this.callback.onImportDone(this.owner);
	    }
	}
}
