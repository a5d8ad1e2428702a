package app.landmarks;

class ExportFactory extends BasePluginFactory {
	private final AppContext host;

	ExportFactory(PluginHost pluginTitle, int iconResourceId, AppContext host) {
		super(pluginTitle, iconResourceId);
		this.host = host;
	}

	/**
	 * configMenuOnly is ignored; a new handler is always built.
	 */
	@Override
	public Plugin createPlugin(boolean configMenuOnly) {
		return new MapExportHandler(host);
	}
}
