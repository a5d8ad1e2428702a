/*
 * Receives the outcome of one map download. Received bytes go back to the manager together with
 * the same map for installation. An error shows an information dialog under the app title, and a
 * failure shows the add-map error message.
 */
package app.landmarks;

class DownloadCallback implements MapListener
{	final OnlineMapsManager manager;
	private final CommunityMap map;
	DownloadCallback(OnlineMapsManager manager, CommunityMap map)
	{	this.manager=manager;
		this.map=map;
	}
	@Override 
	public void onMapReceived(ProgressRunner progress, byte[] binary)
	{	manager.onMapDownloaded(map,binary,progress);
	}
	@Override
	public void onError(HostContext context, CharSequence title)
	{	DialogFactory.showInformation(context,AppServices.appInfo.getTitle(),title);
	}
	@Override
	public void onFailed(HostContext context)
	{	Messages.showError(context,Resources.getString(ResourceIds.maps_online_add_new)
			+StringUtils.SEPARATOR+Resources.getString(ResourceIds.core_toolkit_error_occured_s));
	}
}
