package app.landmarks;

/**
 * The actions of a placemark that its menu offers: the main ones (jump to it, export it as GPX,
 * its landmark's actions as the explorer lists them, its details, hide the menu) and, apart,
 * Delete. A tap runs the action, told as a MenuEvent.
 */
public class PlacemarkActionMenu extends BaseMenuView implements MenuEvent {

	private final FeatureSet features;
	private final ItemContext context;
	private final Placemark placemark;
	private final MenuEntry mainMenu = new MenuEntry();
	private final MenuEntry secondaryMenu = new MenuEntry();

	public PlacemarkActionMenu(FeatureSet features, ItemContext context, Placemark placemark, int mode) {
		super(context.getScreen().getContext());
		this.features = features;
		this.context = context;
		this.placemark = placemark;
	}

	public void buildItems() {
		if (placemark.getFeature().getLocation() != null) {
			mainMenu.addItem(ResourceIds.core_button_jump_to, DrawableIds.app_action_map_24);
			mainMenu.addItem(ResourceIds.core_button_open_with, DrawableIds.app_action_open_with_24);
		}
		if (placemark.getFeature() instanceof Track || placemark.getFeature() instanceof CacheEntry) {
			mainMenu.addItem(ResourceIds.core_button_export_as, DrawableIds.app_action_save_24);
		}
		if (placemark.getObject() != null) {
			// the landmark's actions, as the explorer lists them (follow path)
			final BaseMenuView actions = new BaseMenuView(getContext());
			EventRegistry.fire(features.getEvents().landmarkActions, new ExplorerContext(context.getScreen().getAppContext().getHost(), actions),
					placemark.getObject());
			for (Object item : actions.getItems()) {
				mainMenu.addItem((MenuItem) item);
			}
		}
		mainMenu.addItem(ResourceIds.core_button_details, DrawableIds.app_action_details_view_24);
		mainMenu.addItem(ResourceIds.core_button_hide, DrawableIds.app_action_close_24);
		if (placemark.isDeletable()) {
			secondaryMenu.addItem(ResourceIds.core_button_delete, DrawableIds.app_action_delete_24);
		}
	}

	public MenuEntry getMainMenu() {
		return mainMenu;
	}

	public MenuEntry getSecondaryMenu() {
		return secondaryMenu;
	}

	/** The menu itself is told of the picked action (its icons call it): it keeps no other listener. */
	public void setItemListener(MenuEvent listener) {
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int id) {
		final Feature feature = placemark.getFeature();
		if (id == ResourceIds.core_button_jump_to) {
			context.getScreen().getMapView().setPosition(feature.getLocation());
		} else if (id == ResourceIds.core_button_open_with) {
			new OpenWithMenu(context.getScreen().getContext(), context.getScreen().getAppContext(),
					new CacheEntry(feature.getLocation(), new Label(String.valueOf(placemark.getTitle())))).showOpenWithDialog();
		} else if (id == ResourceIds.core_button_export_as) {
			// Its landmarks as a GPX file in the landmarks folder, under its title.
			final LandmarkBackup backup = new LandmarkBackup(null, new Label(String.valueOf(placemark.getTitle())));
			if (feature instanceof Track) {
				final MultiSegmentTrack track = new MultiSegmentTrack(((Track) feature).metadata());
				for (GeoFix point : ((Track) feature).positions()) track.addPoint(point);
				backup.root().add(LandmarkFiles.TRACK, track);
			} else {
				backup.root().add(LandmarkFiles.POINT, feature);
			}
			try {
				new GpxWriter(context.getScreen().getAppContext(), new GpxOptions()).writeDocument(backup,
						FileUtils.makeUnique(new java.io.File(ImportDefaults.getDefaultFolder(), placemark.getTitle() + ".gpx")));
				Messages.show(context.getScreen().getAppContext().getHost(), ResourceIds.core_toolkit_message_item_saved_s);
			} catch (java.io.IOException e) {
				ErrorHandler.handle(context.getScreen().getAppContext().getHost(), e);
			}
		} else if (id == ResourceIds.core_button_details) {
			// The parts that fill details (a track's statistics among them) answer the maps submenu's details event.
			final DetailsBuilder details = new TabbedDetailsBuilder(context.getScreen().getContext(), placemark.getTitle()).setItem(feature);
			EventRegistry.dispatch(AppShell.getSession().getFeatures().get(MapsSubmenu.class).getEventBus().detailsKey, details);
			final BackupMetadata attributes = feature.getAttributes();
			if (attributes != null && attributes.getKeys() != null) {
				final DetailsGroup group = details.addGroup(ResourceIds.core_details_category_metadata);
				for (String key : attributes.getKeys()) group.addField(key, attributes.getValue(key));
			}
			new DialogBuilder(context.getScreen().getContext()).setView(StyleProvider.get().createScrollView(details.getContainer())).show();
		} else if (id == ResourceIds.core_button_hide) {
			context.getScreen().closeMenu();
		} else if (id == ResourceIds.core_button_delete) {
			placemark.delete();
			context.getScreen().closeMenu();
		}
	}
}
