package app.landmarks;

/** After importing several files from an explorer: the explorer shows its place anew, or a warning that none was read. */
public class LandmarkResultHandler implements MultiImportResultCallback {

	private final ExplorerPage explorer;

	public LandmarkResultHandler(AppConfig config, ExplorerPage explorer) {
		this.explorer = explorer;
	}

	@Override
	public void onImportDone(HostContext owner) {
		DialogFactory.showWarning(owner, Resources.getText(ResourceIds.core_button_import), Resources.getText(ResourceIds.landmarks_explorer_dialog_load_error_corrupt));
	}

	@Override
	public void onImportDoneWithFolder(HostContext owner, StorageFolder folder) {
		explorer.reload();
	}
}
