package app.landmarks;

/** The map's side of the tracker: once the screen is up, the map is drawn again as the recorded track grows. */
public class TrackerMapFeature implements EventListener {

	public TrackerMapFeature(FeatureSet features, TrackRecorder recorder) {
		recorder.getEvents().taskDataChangedEvent.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final ScreenUiController screen = AppShell.getSession() != null ? AppShell.getSession().getScreenUi() : null;
		if (screen != null) {
			screen.getMapView().requestRedraw();
		}
	}
}
