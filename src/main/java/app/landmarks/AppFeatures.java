package app.landmarks;

/**
 * The app's feature list. getSession builds the AppContext with its core modules; setSession
 * registers the features, each after the modules and features it depends on.
 */
class AppFeatures implements SessionHolder {

	@Override
	public AppContext getSession(BaseActivity activity, GeocodeQuery search) {
		final AppContext app = new AppContext(activity);
		app.getModules().register(FeatureSet.MODULE_ID, new FeatureSet());
		app.getModules().register(MenuModule.MODULE_ID, new MenuModule());
		return app;
	}

	@Override
	public void setSession(AppContext session, GeocodeQuery search) {
		final FeatureRegistry features = session.getFeatures();
		// One line a feature, in dependency order: features.register(X.create(session));
	}
}
