package app.landmarks;

/**
 * Fills the details of a track (its statistics, LandmarkStatisticsDetails) and of a waypoint
 * held by a track (done so far, remaining on the path; other parts may add the waypoint's own), as
 * the maps submenu's detailsKey asks.
 */
public class TrackDetailsListener implements EventListener {

	private final AppContext app;
	private final EventHub eventBus;

	public TrackDetailsListener(AppContext app, EventHub eventBus) {
		this.app = app;
		this.eventBus = eventBus;
		eventBus.detailsKey.addListener(this, 100);
	}

	@Override
	public boolean handleEvent(EventKey key, EventData data) {
		if (key != eventBus.detailsKey) return false;
		final DetailsBuilder builder = (DetailsBuilder) data.get(0);
		final Track track = builder.get(Track.class);
		if (track != null) {
			new LandmarkStatisticsDetails(app, builder, new Theme(), track, new ElevationHolder(app)).buildStatisticsDetails(DisplayOptions.DEFAULT);
			return true;
		}
		final CacheEntry waypoint = builder.get(CacheEntry.class);
		if (waypoint != null && waypoint.getContainer() instanceof Track) {
			new LandmarkStatisticsDetails(app, builder, new Theme(), (Track) waypoint.getContainer(), new ElevationHolder(app)).addWaypointPositionDetails(waypoint, true);
		}
		return false;
	}
}
