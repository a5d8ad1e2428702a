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
		app.getModules().register(FeatureSet.MODULE_ID, new FeatureSet());
		final MenuModule menus = new MenuModule();
		app.getModules().register(MenuModule.MODULE_ID, menus);
		menus.getMenuBar().getOptionsMenu()
				.addChildAt(new IconMenuItem2(ResourceIds.core_button_report_errors, DrawableIds.app_action_alert_24)
						.setClickListener((source, id) -> new ErrorReportDialog(app, activity).show()), 90)
				.addChildAt(new IconMenuItem2(ResourceIds.core_button_about, DrawableIds.app_action_details_view_24)
						.setClickListener((source, id) -> new AboutPage(app).show()), 100);
		// The map's point (its centre) opened in another app
		menus.getMenuBar().getToolsMenu().addChildAt(new IconMenuItem2(ResourceIds.core_button_open_with, DrawableIds.app_action_open_with_24)
				.setClickListener((source, id) -> new OpenWithMenu(activity, app,
						LocationTargets.of(app.getScreenUi().getMapView().getPosition())).showOpenWithDialog()), 90);
		final ServiceAgent agent = new ServiceAgent(activity);
		app.getModules().register(0, agent);
		app.getModules().register(0, new LocationTracker(agent));
		// the explorer, after the location service that the app's state needs
		app.getModules().register(0, new ExplorerModule(app));
		return app;
	}

	@Override
	public void setSession(AppContext session, GeocodeQuery search) {
		final FeatureRegistry features = session.getFeatures();
		// One line a feature, in dependency order: features.register(X.create(session));
		final BackupModule backups = new BackupModule(session);
		backups.onInitialize();
		session.getModules().register(0, backups);
		features.register(ProximityController.createFactory(session));
		features.register(SearchFeature.createFeature(session));
	}
}
