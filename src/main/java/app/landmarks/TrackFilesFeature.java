package app.landmarks;

/** Puts the track records folder among the start places of each explorer the app opens. */
public class TrackFilesFeature implements EventListener {

	private final AppContext app;
	private final TrackFiles files;

	public TrackFilesFeature(AppContext app, TrackerController controller, TrackFiles files) {
		this.app = app;
		this.files = files;
		app.getExplorerModule().getEvents().created.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		data.get(ExplorerPage.class).getPlaces().add(new PlaceEntry(app.getExplorerModule().getFolderManager().newPlace(files.init())));
	}
}
