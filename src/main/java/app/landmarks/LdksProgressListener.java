package app.landmarks;

/**
 * Callbacks for the start of an operation and for each row id reached.
 */
public interface LdksProgressListener {
	public void onStart(HostContext context);
	public void onProgress(HostContext context, long rowId);
}
