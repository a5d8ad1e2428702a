/*
 * Feature factory that ignores configMenuOnly and returns a new MapExportHandler bound to the same
 * host on every create call.
 */
package app.landmarks;

class ExportFactory extends FeatureFactoryBase {
	private final AppContext host;

	ExportFactory(AppContext pluginTitle, int iconResourceId, AppContext host) {
		super(pluginTitle, iconResourceId);
		this.host = host;
	}

	@Override
	public AttachableFeature create(boolean configMenuOnly) {
		return new MapExportHandler(host);
	}
}
