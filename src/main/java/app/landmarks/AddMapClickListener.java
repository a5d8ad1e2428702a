/*
 * Click handler for the add-map row: any click, whatever the item or id, opens the owning
 * manager's download dialog.
 */
package app.landmarks;

class AddMapClickListener implements ClickListener
{	final AddMapController controller;
	AddMapClickListener(AddMapController controller)
	{	this.controller=controller;
	}
	
  @Override
	public void onClick_UIT(Object item, int itemId)
	{	controller.manager.showDownloadDialog();
	}
}
