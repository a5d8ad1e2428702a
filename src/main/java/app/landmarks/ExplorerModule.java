package app.landmarks;

/**
 * The app's explorer: a page over the map that browses the storage's folders, from the app's
 * folder on. It builds a folder list for each explorer it makes, saves and restores folder places
 * (type "Fld", the folder's path), and keeps the place shown, the list position and the folders'
 * root with the app's state (keys Explorer_Place, Explorer_Pos, Explorer_Flds_Root). Back goes up
 * one folder, and closes the explorer at the root.
 */
public class ExplorerModule extends ExplorerPresenter {

	private static final String PREFIX = "Explorer";
	private static final String FOLDER_PLACE = "Fld";

	private final FolderManager folderManager;

	public ExplorerModule(AppContext app) {
		super(app, new EventKey("onFoldersExplorerCreated"));
		folderManager = new FolderManager(new RootResolver(), Resources.getText(ResourceIds.core_explorer_category_folders),
				new StorageFolder(AppServices.storage.getFolder(true)));
		events.created.addListener(this);
		events.placeSaved.addListener(this);
		events.placeRestored.addListener(this);
		app.getEventSource().restoreEvent.addListener(this);
		app.getState().getEvents().saveEvent.addListener(this);
	}

	/** The folders' root and their places (newPlace). */
	public FolderManager getFolderManager() {
		return folderManager;
	}

	@Override
	protected ExplorerPage createExplorerImpl() {
		final ExplorerScreen screen = new ExplorerScreen(session);
		final ExplorerPage page = new ExplorerPage(screen) {
			@Override
			protected ActionBar createActionBar() {
				final ActionBar bar = new ActionBar(host, this, new ActionBarFactory(getContext()));
				bar.setIcon(DrawableIds.app_action_create_24);
				bar.refresh();
				bar.attach();
				return bar;
			}
		};
		screen.addPage(page, false);
		EventRegistry.fire(creationEvent, page);
		session.getScreenUi().pushView(screen);
		return page;
	}

	@Override
	public void onEvent(EventKey event, EventData data) {
		if (event == events.created) {
			final ExplorerPage page = data.get(ExplorerPage.class);
			final FolderListController folders = new FolderListController(session, page, folderManager, folderManager.getRootFolder().getPath());
			page.getPlaces().add(new PlaceEntry(new FavoriteFolders(page, events, session.getWorkspaces().getCurrent().getName(), folders)));
			final FeatureSet features = session.getFeatures().get(FeatureSet.class);
			final AppConfig config = new AppConfig();
			new LandmarkFolderListener(page, features, new LandmarkFileActions(session, features, config),
					new java.util.ArrayList<>(java.util.Collections.singletonList(ImportFormat.geoJson(session, features, config))));
			session.getScreenUi().getContentEvents().back.addListener(this, 45);
		} else if (event == events.placeSaved) {
			if (data.get(0) instanceof FolderPlaceItem) {
				data.setResult(StringUtils.makeKey(FOLDER_PLACE, ((FolderPlaceItem) data.get(0)).getPath()));
			}
		} else if (event == events.placeRestored) {
			if (FOLDER_PLACE.equals(data.get(0))) {
				data.setResult(folderManager.newPlace(new StorageFolder((String) data.get(1))));
			}
		} else if (event == session.getEventSource().restoreEvent) {
			final Attributes state = session.getState().getAttributes();
			folderManager.restoreRootFolder(state, PREFIX);
			restoreState(state, PREFIX, data.get(GeocodeQuery.class));
		} else if (event == session.getState().getEvents().saveEvent) {
			final Attributes state = (Attributes) data.get(0);
			folderManager.saveRootFolder(state, PREFIX);
			saveState(state, PREFIX, true);
		} else {
			if (event == destroyedEvent) {
				session.getScreenUi().getContentEvents().back.removeListener(this);
			}
			super.onEvent(event, data);
		}
	}

	/** Back, while the explorer is the top view: up one folder, unless the place has no parent. */
	@Override
	public boolean handleEvent(EventKey event, EventData data) {
		final ScreenUiController ui = session.getScreenUi();
		synchronized (lock) {
			if (explorer == null || ui.isOverlayShown() || ui.findView(ScreenView.class) != explorer.getScreen()
					|| explorer.getPlace() == null || !explorer.getPlace().hasParent()) {
				return false;
			}
			explorer.navigate(explorer.getPlace().getParent());
			return true;
		}
	}
}
