/*
 * Button handler in the map list dialog that opens the suggestion dialog, whatever the item or id.
 */
package app.landmarks;

class RefreshClickListener2 implements ClickListener
{	final OnlineMapsManager manager;
	RefreshClickListener2(OnlineMapsManager manager)
	{	this.manager=manager;
	}
	@Override
	public void onClick_UIT(Object item, int itemId)
	{	// suggest map
		manager.suggestMap();
	}
}
