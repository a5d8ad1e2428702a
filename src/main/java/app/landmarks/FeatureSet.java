package app.landmarks;

/**
 * The landmarks core module, in slot 2 of the app's modules.
 */
public class FeatureSet {

	public static final int MODULE_ID = 2;

	private final PlaceEvents placeEvents = (PlaceEvents) EventRegistry.bindAll(new PlaceEvents());
	private final LandmarkDisplay landmarkDisplay = (LandmarkDisplay) EventRegistry.bindAll(new LandmarkDisplay());

	/** The events of the explorer's lists. */
	public PlaceEvents getPlaceEvents() {
		return placeEvents;
	}

	/** The landmark shown as the map's target. */
	public LandmarkDisplay getLandmarkDisplay() {
		return landmarkDisplay;
	}

	/** The app's explorer, whose events tell when it is made and how its places are saved. */
	public ExplorerModule getExplorer() {
		return AppShell.getSession().getExplorerModule();
	}

	private final LandmarkFolders folders = new LandmarkFolders();

	/** The landmarks' folder model. */
	public LandmarkFolders getFolderManager() {
		return folders;
	}

	private final DeviceInfo deviceInfo = new DeviceInfo();

	/** Shows a recording device's facts. */
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	private final CoreEvents events = (CoreEvents) EventRegistry.bindAll(new CoreEvents());

	public CoreEvents getEvents() {
		return events;
	}

	{
		// A picked search result: the map goes to it and, unless it is only to be gone to, selects it and shows its placemark menu.
		events.displayResultEvent.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				final ParseResult result = (ParseResult) data.getFirst();
				final MapLocation location = new MapLocation(((Feature) result.getOrigin()).getLocation());
				if (result.getOrigin() instanceof LocationPolygon) {
					// A cell (lower-left, upper-left, upper-right, lower-right): its centre, between the first and third corners.
					final GeoFix opposite = ((LocationPolygon) result.getOrigin()).getPoints().get(2);
					location.set((location.lon + opposite.lon) / 2, (location.lat + opposite.lat) / 2);
				}
				getHost().getMapView().setPosition(location);
				if (result.isDisplayed()) {
					getHost().getMapView().setSelectedLocation(location);
					showPlacemark(new Placemark((Feature) result.getOrigin(), null));
				}
			}
		});
	}

	private final MenuSelection selection = new MenuSelection();

	/** What is selected on the map. */
	public MenuSelection getSelection() {
		return selection;
	}

	private int mode;

	/** The main screen, whose map and menu layer the landmarks' menus use (null before it is up). */
	public ScreenUiController getHost() {
		return AppShell.getSession().getScreenUi();
	}

	private final PathRegistry paths = new PathRegistry(events);

	/** The paths of the landmark files: the one followed, and their look-ups by id. */
	public PathRegistry getPaths() {
		return paths;
	}

	/** The hooks of the placemark menus (waypointDetails, attributeKeys, attributeDetails): the core events. */
	public CoreEvents getHooks() {
		return events;
	}

	private final StatsCache statsCache = new StatsCache();

	/** The figures of the paths shown (placemark menus). */
	public StatsCache getStatsCache() {
		return statsCache;
	}

	/** Shows the menu of a placemark picked on the map, sliding up over the main screen. */
	public PlacemarkMenuView showPlacemark(Placemark placemark) {
		final PlacemarkMenuView menu = new PlacemarkMenuView(this, new ItemContext(getHost()), placemark, mode);
		menu.show();
		return menu;
	}

	/** The display mode of the landmarks' rows and icons (0: the plain one). */
	public int getMode() {
		return mode;
	}
}
