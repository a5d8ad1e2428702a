/*
 * Tells the user the name of the file an import produced, after the import button's text. When
 * nothing was imported, only a log line is written.
 */
package app.landmarks;

/** Tells the user which landmark file an import wrote (or opened). */
public class DirectImportCallback implements ImportCallback2 {

	public DirectImportCallback(AppContext context, FeatureSet appState, AppConfig config) {
	}

	@Override
	public void onImportWithResult(HostContext host, Importer importer, ImportResult result, boolean replace, boolean startActivity) {
		Messages.show(host, Resources.getString(ResourceIds.core_button_import) + StringUtils.SEPARATOR + result.getBackup().file().getName());
	}

	@Override
	public void onImportNoResult(HostContext host, Importer importer, boolean showMessage) {
		// No message is shown here, whatever showMessage says.
		Log.info(this, "onImportNoResult", "nothing imported");
	}
}
