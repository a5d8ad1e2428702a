/*
 * Completion task that runImport sets on the progress runner; it forwards the parse outcome to the
 * ImportCallback2.
 */
package app.landmarks;

// called after parse process
class ImportDoneCallback extends BackgroundTask
{
	final LandmarkImporter importer;
	private final ImportResult result;
	private final ImportCallback2 callback;
	private final HostContext owner;
	private final Importer format;
	private final boolean replaceExisting;

	ImportDoneCallback(LandmarkImporter enclosing, Object trigger, ImportResult result, final ImportCallback2 callback, final HostContext owner,
	        final Importer format, final boolean replaceExisting)
	{
	    super(trigger);
	    this.importer = enclosing;

		this.result = result;
		this.callback = callback;
		this.owner = owner;
		this.format = format;
		this.replaceExisting = replaceExisting;
	}

	@Override
	public void run()
	{
	    // A null result means the parse threw or returned nothing; that path asks for a message
	    // (showMessage true), while the result path passes startActivity false, unlike the
	    // existing-file dialog's positive button, which passes true.
	    if (this.result != null)
	    {
	    	this.callback.onImportWithResult(this.owner, this.format, this.result, this.replaceExisting, false);
	    }
	    else
	    {
	    	this.callback.onImportNoResult(this.owner, this.format, true);
	    }
	}

}
