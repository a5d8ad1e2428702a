/*
 * Answers each push settings callback by writing a log line: new settings by their byte count,
 * completion and a repeated request as info, and both kinds of failure as warnings.
 */
package app.landmarks;

/**
 * Logs how the push settings update that the start runs ended.
 */
class PushSettingsLogger implements PushSettingsCallback {

	@Override
	public void onNewSettings(HostContext context, byte[] newData) {
		// Reads newData.length, so this needs a non-null array.
		Log.info(this, "new push settings: " + newData.length + " bytes");
	}

	@Override
	public void onComplete(HostContext context) {
		Log.info(this, "push settings update done");
	}

	@Override
	public void onFailure(HostContext context, CharSequence errorMessage) {
		Log.warn(this, "onFailure", "push settings update failed: " + errorMessage);
	}

	@Override
	public void onUnknownFailure(HostContext context) {
		Log.warn(this, "onUnknownFailure", "push settings update failed");
	}

	@Override
	public void onRequest(HostContext context) {
		Log.info(this, "the settings service asks again");
	}
}
