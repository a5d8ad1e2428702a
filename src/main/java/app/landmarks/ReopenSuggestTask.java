/*
 * A background task that builds a new suggest dialog with the same click listener, refills it with
 * the URL, comment and e-mail from the earlier dialog, then shows it.
 */
package app.landmarks;

class ReopenSuggestTask extends BackgroundTask
{	final SuggestCallback callback;
	private final MapSuggestDialog dialog;
	ReopenSuggestTask(SuggestCallback callback, Object anchor, MapSuggestDialog dialog)
	{	super(anchor);
		this.callback=callback;
		this.dialog=dialog;
	}
	@Override
	public void execute()
	{	MapSuggestDialog newDialog=new MapSuggestDialog(
			callback.manager.app,
			callback.manager.explorer.getContext(),
			dialog.listener);
		newDialog.fill(
			dialog.getUrl(),
			dialog.getComment(),
			dialog.getEmail());
		newDialog.show();
	}
}
