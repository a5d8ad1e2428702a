package app.landmarks;

/**
 * Adds an "add new map" row whenever the items event reports the community maps item.
 */
public class AddMapController implements Detachable,Registrable,EventListener
{	final OnlineMapsManager manager;
	private final ExplorerHost host;
	private final MenuEvents menuEvents;
	public AddMapController(ExplorerHost host, OnlineMapsManager manager)
	{	this.host=host;
		this.menuEvents=this.host.getMenuController().getEvents();
		this.manager=manager;
	}

	// registration
	@Override
	public void register()
	{	menuEvents.items.addListener(this,100);
	}
	@Override
	public void unregister()
	{	menuEvents.items.removeListener(this);
	}

	private void addMenuEntry()
	{	AddMapClickListener listener=new AddMapClickListener(this);
		// create action row
		ActionRowView entry=new ActionRowView(
			host.getHostContext().getContext(),
			ResourceIds.maps_online_add_new_desc,
			ResourceIds.maps_online_add_new,
			listener);
		host.addEntry(new ListEntry(entry));
	}
  /**
   * The row is added on every such event, and the item is then unchecked.
   */
  @Override
	public void onEvent(EventKey event, EventData e)
	{	if (event==menuEvents.items)
		{	ListItem item=(ListItem)e.getValue();
			// community maps manager menu?
			if (item instanceof CommunityMapsItem)
			{	addMenuEntry();
				((CommunityMapsItem)item).setChecked(false);
			}
		}
	}	
}
