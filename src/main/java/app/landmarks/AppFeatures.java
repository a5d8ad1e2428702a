package app.landmarks;

import net.zenvaro.services.agent.ServiceAgent;

/**
 * The app's feature list. getSession builds the AppContext with its core modules; setSession
 * registers the features, each after the modules and features it depends on.
 */
class AppFeatures implements SessionHolder {

	@Override
	public AppContext getSession(BaseActivity activity, GeocodeQuery search) {
		final AppContext app = new AppContext(activity);
		final FeatureSet featureSet = new FeatureSet();
		app.getModules().register(FeatureSet.MODULE_ID, featureSet);
		final MenuModule menus = new MenuModule();
		app.getModules().register(MenuModule.MODULE_ID, menus);
		menus.getMenuBar().getOptionsMenu()
				.addChildAt(new IconMenuItem2(ResourceIds.core_button_settings, DrawableIds.app_action_settings_24)
						.setClickListener(new ClickListener() {
							@Override
							public void onClick_UIT(Object source, int id) {
								app.openCategory(null);
							}
						}), 80)
				.addChildAt(new IconMenuItem2(ResourceIds.core_button_report_errors, DrawableIds.app_action_alert_24)
						.setClickListener(new ClickListener() {
							@Override
							public void onClick_UIT(Object source, int id) {
								new ErrorReportDialog(app, activity).show();
							}
						}), 90)
				.addChildAt(new IconMenuItem2(ResourceIds.core_button_about, DrawableIds.app_action_details_view_24)
						.setClickListener(new ClickListener() {
							@Override
							public void onClick_UIT(Object source, int id) {
								new AboutPage(app).show();
							}
						}), 100);
		// The map's point (its centre) opened in another app
		menus.getMenuBar().getToolsMenu().addChildAt(new IconMenuItem2(ResourceIds.core_button_open_with, DrawableIds.app_action_open_with_24)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						new OpenWithMenu(activity, app,
								LocationTargets.of(app.getScreenUi().getMapView().getPosition())).showOpenWithDialog();
					}
				}), 90);
		// The map centre's coordinates: their page, and copying them in each format
		menus.getMenuBar().getToolsMenu().addChildAt(new IconMenuItem2(ResourceIds.core_submenu_screen_center_coordinates, DrawableIds.app_action_clipboard_24)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						showCoordinates(activity, app.getScreenUi().getMapView());
					}
				}), 95);
		// The grids of the primary and the secondary coordinate format over the map
		final MapPainter[] grids = new MapPainter[2];
		// the grids as the map's primary and secondary painters, which prints describe
		app.getServices().register(0, new MapPainterService() {
			@Override
			public MapPainter getPrimaryPainter() {
				return grids[0];
			}

			@Override
			public MapPainter getSecondaryPainter() {
				return grids[1];
			}
		});
		final int[] gridTitles = {ResourceIds.core_submenu_display_grid, ResourceIds.core_submenu_display_secondary_grid};
		for (int i = 0; i < grids.length; i++) {
			final int slot = i;
			menus.getMenuBar().getToolsMenu().addChildAt(new CheckableMenuItem(gridTitles[i]).setCheckable(true)
					.setClickListener(new ClickListener() {
						@Override
						public void onClick_UIT(Object source, int id) {
							showGrid(app, grids, slot, ((CheckableMenuItem) source).isChecked());
						}
					}), 96 + i);
		}
		final ServiceAgent agent = new ServiceAgent(activity);
		app.getModules().register(0, agent);
		app.getModules().register(0, new LocationTracker(agent));
		app.getModules().register(0, RemoteTaskManager.create(activity));
		app.getModules().register(0, RemoteFlowTaskManager.create(activity));
		app.getModules().register(0, RemoteProxyTaskManager.create(activity));
		// the explorer, after the location service that the app's state needs
		app.getModules().register(0, new ExplorerModule(app));
		// the map's selection is saved with the app's state and selected again at the next start
		featureSet.getSelection().attach(app);
		// the kinds of files that the file explorer shows under a folder's listing
		app.getModules().register(0, new FileTypeRegistry(app));
		// the configuration and the track records
		app.getModules().register(0, new AppConfig());
		app.getModules().register(0, new TrackFiles());
		// the explorer's filter types of tracks: activity, battery use, recording device
		app.getModules().register(0, new ActivityFilterType());
		app.getModules().register(0, new BatteryFilterType());
		app.getModules().register(0, new DeviceFilterType());
		// the landmark files and the landmarks place in the explorer
		app.getModules().register(0, new LandmarksExplorer(app));
		return app;
	}

	/** Shows (or hides) the grid of the primary (slot 0, blue) or the secondary (red) coordinate format. */
	private static void showGrid(AppContext app, MapPainter[] grids, int slot, boolean show) {
		final MapController map = app.getScreenUi().getMapView();
		if (grids[slot] != null) grids[slot].dispose();
		grids[slot] = !show ? null : GridPainterFactory.createGridPainter(map, slot == 0 ? AppServices.coordinates.getPrimaryFormatter()
				: AppServices.coordinates.getSecondaryFormatter(), slot == 0 ? 0xFF1E50C8 : 0xFFC8321E);
		if (grids[slot] != null) map.addPainter(grids[slot]);
	}

	private static void showCoordinates(BaseActivity activity, MapController map) {
		final BaseMenuView menu = new BaseMenuView(activity);
		menu.addItem(0, Resources.getString(ResourceIds.atk_metadata_location_coordinates), 0,
				new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						new CoordinatesPage(activity, map.getPosition(), map).show();
					}
				});
		final String[] keys = {AppServices.coordinates.getKey(), AppServices.coordinates.getSecondaryKey(), "wgs84", "maidenhead", "olc", "geohash", "geouri"};
		for (int i = 0; i < keys.length; i++) {
			menu.addItem(MapOpenWithIds.PRIMARY_ID + i, Resources.getString(ResourceIds.core_button_copy) + StringUtils.VALUE_SEPARATOR
					+ PreferenceRegistry.getLabel(keys[i], Resources.getString(ResourceIds.settings_display_location_secondary_title)), 0,
					new ClickListener() {
						@Override
						public void onClick_UIT(Object source, int id) {
							CoordinatesPage.onMenuAction(activity, map, id);
						}
					});
		}
		menu.show(Resources.getString(ResourceIds.core_submenu_screen_center_coordinates));
	}

	@Override
	public void setSession(AppContext session, GeocodeQuery search) {
		final FeatureRegistry features = session.getFeatures();
		// One line a feature, in dependency order: features.register(X.create(session));
		// the backup module first: features registered after it add what they have to back up
		final BackupModule backups = new BackupModule(session);
		backups.onInitialize();
		session.getModules().register(0, backups);
		features.register(MapsSubmenu.createPage(session));
		features.register(OnlineMapsManager2.createProvider(session));
		features.register(FavoritesController.createFavoritesFragment(session));
		features.register(MapsFeature.create(session));
		features.register(CommunityMapsExplorer.create(session));
		features.register(ElevationManager.createAction(session));
		features.register(StorageCoverageMenu.create(session));
		features.register(MapExportHandler.createFactory(session));
		features.register(ProximityController.createFactory(session));
		features.register(FollowPathFeature.createFactory(session));
		features.register(TrackerController.createFactory(session));
		features.register(SearchFeature.createFeature(session));
		features.register(LandmarksService.create(session));
		features.register(LandmarkImportFeature.create(session));
		features.register(AutoRoutingTool.createTool(session));
	}
}
