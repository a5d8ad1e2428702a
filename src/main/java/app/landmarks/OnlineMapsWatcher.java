package app.landmarks;

/**
 * Opens the online maps download dialog when the
 * community maps item is selected in a compact explorer.
 */
public class OnlineMapsWatcher implements EventListener
{	private final OnlineMapsManager manager;
  private final ExplorerHost host;
  private final ExplorerCore core;
  private final WindowEvents events;
  /**
   * Registers itself on construction and needs no outside reference. It drops its listeners when
   * the explorer core is destroyed.
   */
  public OnlineMapsWatcher(
  	OnlineMapsManager manager, 
  	ExplorerHost host,
  	ExplorerModuleProvider moduleProvider)
  {	this.manager=manager;	
  	this.host=host;
  	this.core=host.getCore();
  	this.events=moduleProvider.getWindowEvents();
  	register();
  }

  // registration
  private void register()
  {	core.destroyed.addListener(this);
  	events.activated.addListener(this);
  }
  private void unregister()
  {	events.activated.removeListener(this);
  	core.destroyed.removeListener(this);
  }

	// event handler
	@SuppressWarnings("unchecked")
	@Override
	public void onEvent(EventKey event, EventData e)
  {	if (event==events.activated)
		{	Object selected=host.getSelectedItem();
			// Fires on every window activation while the community maps item is selected.
			if (selected instanceof CommunityMapsItem)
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
