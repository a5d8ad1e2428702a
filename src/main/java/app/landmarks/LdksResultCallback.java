package app.landmarks;

/**
 * prepare sends the request; onResult gets the first SyncRecord, or null.
 */
public interface LdksResultCallback {
	public ServerSession prepare(ProgressRunner task);
	public void onResult(HostContext context, ServerSession result, SyncRecord row);
}
