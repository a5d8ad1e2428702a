/*
 * Handles the outcome of one map suggestion request. Success shows a message. A returned map id
 * starts a download that reuses the same progress runner. Errors and failures show dialogs.
 * onSuggestReady posts a ReopenSuggestTask so the same input can be edited and sent again.
 */
package app.landmarks;

class SuggestCallback implements SuggestListener 
{	final OnlineMapsManager manager;
	private final MapSuggestDialog dialog;
	SuggestCallback(OnlineMapsManager manager, MapSuggestDialog dialog)
	{	this.manager=manager;
		this.dialog=dialog;
	}
	@Override
	public void onSuggestSuccess(ProgressRunner progress)
	{	// report success
		Messages.show(
			progress.getContext(),
			Resources.getString(ResourceIds.maps_online_suggest)
				+StringUtils.SEPARATOR+Resources.getString(ResourceIds.core_toolkit_success));
	}
	@Override
	public void onMapSuggested(ProgressRunner progress, int mapId)
	{	// download community map
		manager.downloadMap(new CommunityMap(mapId),progress);
	}
	@Override
	public void onError(HostContext context, CharSequence title)
	{	DialogFactory.showInformation(context,AppServices.appInfo.getTitle(),title);
	}
	@Override
	public void onFailed(HostContext context)
	{	Messages.showError(context,Resources.getString(ResourceIds.maps_online_suggest)
			+StringUtils.SEPARATOR+Resources.getString(ResourceIds.core_toolkit_error_occured_s));
	}
	@Override
	public void onSuggestReady(ProgressRunner progress)
	{	// reopen suggest dialog
		// The callback serves as the task's anchor as well as its source of the manager.
		progress.getContext().post(new ReopenSuggestTask(this,this,this.dialog));
	}
}
