package app.landmarks;

/** After an import from an explorer, the explorer shows its place anew, with the file written. */
public class ExplorerImportCallback extends DirectImportCallback {

	private final ExplorerPage explorer;

	public ExplorerImportCallback(AppContext context, FeatureSet appState, AppConfig config, ExplorerPage explorer) {
		super(context, appState, config);
		this.explorer = explorer;
	}

	@Override
	public void onImportWithResult(HostContext host, Importer importer, ImportResult result, boolean replace, boolean startActivity) {
		super.onImportWithResult(host, importer, result, replace, startActivity);
		explorer.reload();
	}
}
