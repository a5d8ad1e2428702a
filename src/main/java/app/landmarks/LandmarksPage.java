package app.landmarks;

import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * The landmarks on an explorer page. Its "Landmarks" row at the page's top places opens the
 * Landmarks place, where each landmark category shows its list (the proximity alerts): a category
 * that has no list yet loads it (categoryRequested), then the list is built for the place
 * (listCreated, placeChanged) and shows as a section. A landmark file's place lists its landmarks
 * (LandmarkListAdapter). A landmark shows on the map as a search result does, a track as the
 * map's selection; a long press lists its actions (landmarkActions, itemActionsRequested).
 */
public class LandmarksPage implements EventListener, NodeProvider, Row {

	private final AppContext app;
	private final ExplorerPage page;
	private final FeatureSet features;
	private final LandmarksPlace root = new LandmarksPlace(Resources.getString(ResourceIds.landmarks_explorer_category_landmarks));
	private ExplorerNode node;
	/** The data source of the categories shown, open while they show: its changed shows them anew. */
	private PlaceDataSource source;

	public LandmarksPage(AppContext app, ExplorerPage page) {
		this.app = app;
		this.page = page;
		this.features = app.getFeatures().get(FeatureSet.class);
		page.registerProvider(this);
		page.getScreen().getEventBus().browseEvent.addListener(this);
		page.getScreen().getEventBus().destroyed.addListener(this);
	}

	/** Before the online landmarks' rows. */
	@Override
	public int getSortOrder() {
		return 50;
	}

	@Override
	public Row[] createItems(ExplorerNode explorerNode) {
		node = explorerNode;
		return new Row[] { this };
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public CharSequence getText(int position) {
		return root.getTitle();
	}

	@Override
	public void onClick(int position) {
		page.navigate(new LandmarksPlace(root.getTitle(), null, page.getPlace()));
	}

	/** Drawn as a provider's folder line: ExplorerNode draws its line 0 as a title, which takes no tap. */
	@Override
	public View getView(int position) {
		return node.getView(this, position + 1, null);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final EventBus events = page.getScreen().getEventBus();
		if (source != null && key == source.getEventsHandler().changed) {
			page.reload();
			return;
		}
		// the page leaves the categories (another place, or it goes): their data source closes
		if (source != null) {
			EventRegistry.fire(source.getEventsHandler().closed);
			source = null;
		}
		if (key == events.destroyed) {
			events.browseEvent.removeListener(this);
			events.destroyed.removeListener(this);
		} else if (data.getFirst() instanceof LandmarksPlace) {
			final Place place = data.getFirst();
			if (place.get(File.class) != null) {
				showFile(place.get(File.class));
			} else {
				showCategories(place);
			}
		}
	}

	private void showCategories(Place place) {
		final PlaceEvents events = features.getPlaceEvents();
		// a category without its list loads it (the proximity alerts of the workspace)
		if (!EventRegistry.dispatch(events.listRequested, place)) {
			EventRegistry.fire(app.getSettings().categoryRequested, GeocodeQuery.instance());
		}
		final PlaceManager manager = new PlaceManager();
		source = new PlaceDataSource(manager, null);
		EventRegistry.fire(events.listCreated, source);
		EventRegistry.fire(manager.getEvents().placeChanged, place);
		source.getEventsHandler().changed.addListener(this);
		final ItemListView list = manager.getList();
		if (list != null) {
			if (list.getStatusMessage() != null) {
				page.addContent(new ViewBlock(StyleProvider.get().setPadding(StyleProvider.get().createTextView(page.getContext(),
						StyleIds.atk_framework_dialog_complex_description, list.getStatusMessage()), 16, 8, 16, 8)));
			}
			page.addSection(new LandmarkCategoryAdapter(this, page, list));
		}
	}

	private void showFile(File file) {
		final LandmarkGroup group;
		try {
			group = LandmarkFiles.readBackup(file).root();
		} catch (IOException e) {
			ErrorHandler.report(page.getHostContext(), this, e, "showFile");
			return;
		}
		final EntryCollection entries = new EntryCollection();
		final EntryCollection tracks = new EntryCollection();
		for (int i = 0; i < group.entryCount(); i++) {
			entries.add(new LandmarkFileEntry(file, i, group.kindAt(i), group.entryAt(i)));
			if (group.kindAt(i) == LandmarkFiles.TRACK) {
				tracks.add(entries.get(i));
			}
		}
		final LandmarkListAdapter adapter = new LandmarkListAdapter(this, page.getContext(), entries, tracks,
				app.getModules().findAll(FilterType.class));
		if (!tracks.isEmpty()) {
			page.addContent(new ViewBlock(adapter.createFilterRow()));
		}
		page.setAdapter(adapter);
	}

	/** A track or route of a file as a landmark (PathRegistry), else null. */
	private MapObject lookup(LandmarkFileEntry entry) {
		return (MapObject) EventRegistry.query(features.getEvents().objectLookup, String.valueOf(entry.index), entry.file.getPath(), null);
	}

	/**
	 * Shows the landmark as a search result is shown: the map goes to it and its placemark menu
	 * shows; a track becomes the map's selection.
	 */
	void show(LandmarkFileEntry entry) {
		final MapObject object = lookup(entry);
		final Feature feature = entry.landmark instanceof Feature ? (Feature) entry.landmark : (Feature) object;
		if (feature == null) {
			return;
		}
		final ScreenUiController ui = features.getHost();
		ui.popAllViews();
		if (feature.getLocation() != null) {
			final MapLocation location = new MapLocation(feature.getLocation());
			ui.getMapView().setPosition(location);
			ui.getMapView().setSelectedLocation(location);
		}
		features.showPlacemark(new Placemark(feature, object, null));
		if (entry.landmark instanceof Track) {
			final Track track = (Track) entry.landmark;
			features.getSelection().select(new TrackSelection(new TrackOverlay(track, FileUris.fromFile(entry.file)), track));
		}
	}

	/** The landmark's actions: those that landmarkActions gives for it as a MapObject, and its item actions. */
	boolean showActions(LandmarkFileEntry entry) {
		final ItemActionsView actions = new ItemActionsView(page.getHostContext());
		final MapObject object = lookup(entry);
		if (object != null) {
			EventRegistry.fire(features.getEvents().landmarkActions, new ExplorerContext(page.getHostContext(), actions.getActions()), object);
		}
		return showActions(actions, entry, entry.getTitle(), null);
	}

	/** Adds the features' actions for the item (itemActionsRequested), then shows the actions if there are any. */
	boolean showActions(ItemActionsView actions, ListItem item, CharSequence title, MenuEvent listener) {
		EventRegistry.fire(features.getPlaceEvents().itemActionsRequested, actions, item);
		if (actions.getActions().getItemCount() == 0) {
			return false;
		}
		actions.getActions().show(listener, title);
		return true;
	}

	/** Opens a landmark of a category (an alert shows as the map's target). */
	void open(LandmarkBase landmark) {
		features.getHost().popAllViews();
		landmark.open(null);
	}
}
