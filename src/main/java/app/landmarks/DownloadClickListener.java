/*
 * Click handler for map list entries: the clicked id becomes a CommunityMap that the manager
 * downloads, and the item object is unused.
 */
package app.landmarks;

class DownloadClickListener implements ClickListener
{	final OnlineMapsManager manager;
	DownloadClickListener(OnlineMapsManager manager)
	{	this.manager=manager;
	}
  @Override
	public void onClick_UIT(Object item, int itemId)
	{	manager.downloadMap(new CommunityMap(itemId));
	}
}
