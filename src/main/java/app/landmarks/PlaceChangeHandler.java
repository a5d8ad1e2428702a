/*
 * Listens on the host screen's event bus. When browsing reaches a LandmarksPlace, it adds a
 * LandmarksProviderPage view to the host. When the destroyed event arrives, it removes both of its
 * listeners. The constructor registers it right away.
 */
package app.landmarks;

public class PlaceChangeHandler implements Clickable
{
	private final HostContext context;
	private final LandmarksSession session;
	private final FeatureSet landmarks;
	private final ExplorerPage host;
	private final EventBus events;
	private final EventBus places;
	
	public PlaceChangeHandler(HostContext context, LandmarksSession session, FeatureSet ldks, ExplorerPage host)
	{
		this.context = context;
		this.session = session;
		this.landmarks = ldks;
		this.host = host;
		// Both fields refer to the bus that host.getScreen() returns, and onEvent compares event
		// keys against its browseEvent and destroyed.
		this.events = host.getScreen().getEventBus();
		this.places = host.getScreen().getEventBus();
		
		register();
	}
	
	private void register()
	{
		// Registered on browseEvent with the extra argument 100, and on destroyed with the plain
		// overload.
		places.browseEvent.addListener(this, 100);
		events.destroyed.addListener(this);
	}
	
	private void unregister()
	{
		places.browseEvent.removeListener(this);
		events.destroyed.removeListener(this);
	}
	
	/**
	 * Every browse to a landmarks place adds another page block. The page gets the session's sync
	 * controller and the stats category of the session's explorer.
	 */
	private void addLandmarksPage(ExplorerPage places, LandmarksPlace place)
	{
		PageSyncController ctrl = session.getPageSync();
		LandmarksPublicWaypointsCategory stats = LandmarksPublicWaypointsCategory.get(session.getExplorer());
		LandmarksProviderPage page = new LandmarksProviderPage(context, ctrl, landmarks, host, stats);
		
		places.addContent(new ViewBlock(page.getView()));
	}
	
	/**
	 * The destroyed event unregisters both listeners, so no further events arrive. On browseEvent,
	 * the first data item is the place, and only a LandmarksPlace adds a page.
	 */
	@Override
	public void onEvent(EventKey key, EventData data)
	{
		if (key == events.destroyed)
		{
			unregister();
		}
		else if (key == places.browseEvent)
		{
			Log.trace(this, "onPlaceChanged");
			
			Place p = (Place)data.getFirst();
		
			if (p instanceof LandmarksPlace)
				addLandmarksPage(host, (LandmarksPlace)p);
		}
	}
}
