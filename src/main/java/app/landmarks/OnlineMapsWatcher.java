package app.landmarks;

/**
 * Opens the online maps download dialog when the
 * community maps item is selected in a compact explorer.
 */
public class OnlineMapsWatcher implements EventListener
{	private final OnlineMapsManager manager;
  private final ExplorerPage host;
  private final EventBus core;
  private final HostEvents events;
  /**
   * Registers itself on construction and needs no outside reference. It drops its listeners when
   * the explorer core is destroyed.
   */
  public OnlineMapsWatcher(
  	OnlineMapsManager manager, 
  	ExplorerPage host,
  	HostEvents hostEvents)
  {	this.manager=manager;	
  	this.host=host;
  	this.core=host.getScreen().getEventBus();
  	this.events=hostEvents;
  	register();
  }

  // registration
  private void register()
  {	core.destroyed.addListener(this);
  	events.resumed.addListener(this);
  }
  private void unregister()
  {	events.resumed.removeListener(this);
  	core.destroyed.removeListener(this);
  }

	// event handler
	@SuppressWarnings("unchecked")
	@Override
	public void onEvent(EventKey event, EventData e)
  {	if (event==events.resumed)
		{	Object selected=host.getPlace();
			// Fires on every window activation while the community maps item is selected.
			if (selected instanceof LayerActions.MapsPlace)
				// show list
				manager.showDownloadDialog();
		}
  	else if (event==core.destroyed)
  	{	Log.debug(this,"onExplorerDestroyed");
  		// Both listeners must go, or activations keep reaching a destroyed explorer.
  		unregister();
  	}
  }
}
