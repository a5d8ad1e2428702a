package app.landmarks;

/**
 * Adds a LandmarksProviderPage each time a LandmarksPlace is reached. It listens to place changes
 * until the host's event key fires.
 */
public class PlaceChangeHandler implements Clickable
{
	private final HostContext context;
	private final LandmarksSession session;
	private final FeatureSet landmarks;
	private final PageHost host;
	private final EventsHandler events;
	private final PlaceRegistry places;
	
	public PlaceChangeHandler(HostContext context, LandmarksSession session, FeatureSet ldks, PageHost host)
	{
		this.context = context;
		this.session = session;
		this.landmarks = ldks;
		this.host = host;
		this.events = host.getEventsHandler();
		this.places = host.getPlaceManager().getRegistry();
		
		// Registers straight away, so the handler receives events as soon as construction ends.
		register();
	}
	
	private void register()
	{
		// Registers on the place key with priority 100.
		places.placeKey.register(this, 100);
		events.eventKey.register(this);
	}
	
	private void unregister()
	{
		places.placeKey.unregister(this);
		events.eventKey.unregister(this);
	}
	
	private void addLandmarksPage(PlaceManager places, LandmarksPlace place)
	{
		PageSyncController ctrl = session.getPageSync();
		LandmarksPublicWaypointsCategory stats = LandmarksPublicWaypointsCategory.get(session.getExplorer());
		LandmarksProviderPage page = new LandmarksProviderPage(context, ctrl, landmarks, host, stats);
		
		places.addPage(page);
	}
	
	@Override
	public void onEvent(EventKey key, EventData data)
	{
		// Any event on the host event key ends the handler's life by removing both registrations,
		// so no further pages are added.
		if (key == events.eventKey)
		{
			unregister();
		}
		else if (key == places.placeKey)
		{
			Log.trace(this, "onPlaceChanged");
			
			Place p = (Place)data.getValue();
		
			// Only landmark places get the page. A new page is added on every such change.
			if (p instanceof LandmarksPlace)
				addLandmarksPage(host.getPlaceManager(), (LandmarksPlace)p);
		}
	}
}
