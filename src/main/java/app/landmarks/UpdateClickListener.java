/*
 * Click handler for an update menu item: it downloads the community map whose id was captured when
 * the item was built.
 */
package app.landmarks;

class UpdateClickListener implements ClickListener
{	
	final OnlineMapsManager manager;
	private final int id;
	UpdateClickListener(OnlineMapsManager manager, int id)
	{	this.manager=manager;
		this.id=id;
	}
	@Override
	public void onClick_UIT(Object item, int itemId)
	{	manager.downloadMapById(id);
	}
}
