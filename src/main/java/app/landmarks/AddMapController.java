/*
 * Adds an add-map action row to an explorer page whenever the screen's browse event reports the
 * maps place; clicking the row opens the manager's download dialog. No row appears until register
 * has been called, and unregister detaches the listener again.
 */
package app.landmarks;

public class AddMapController implements EventListener
{	final OnlineMapsManager manager;
	private final ExplorerPage host;
	private final EventBus menuEvents;
	public AddMapController(ExplorerPage host, OnlineMapsManager manager)
	{	this.host=host;
		this.menuEvents=this.host.getScreen().getEventBus();
		this.manager=manager;
	}

	// registration
	public void register()
	{	menuEvents.browseEvent.addListener(this,100);
	}
	public void unregister()
	{	menuEvents.browseEvent.removeListener(this);
	}

	/**
	 * A new row and a new listener are built on each matching browse event, and the row is added
	 * to the host as a fresh content block.
	 */
	private void addMenuEntry()
	{	AddMapClickListener listener=new AddMapClickListener(this);
		// create action row
		ActionRowView entry=new ActionRowView(
			host.getHostContext().getContext(),
			ResourceIds.maps_online_add_new_desc,
			ResourceIds.maps_online_add_new,
			listener);
		host.addContent(new ViewBlock(entry));
	}
  /**
   * Other events on the bus are ignored, and browse events carrying any other kind of place add
   * nothing.
   */
  @Override
	public void onEvent(EventKey event, EventData e)
	{	if (event==menuEvents.browseEvent)
		{	Place item=e.get(Place.class);
			// community maps manager menu?
			if (item instanceof LayerActions.MapsPlace)
			{	addMenuEntry();
			}
		}
	}	
}
