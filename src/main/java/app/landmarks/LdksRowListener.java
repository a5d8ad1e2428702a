package app.landmarks;

/**
 * Receives either the SyncEntry built from a successful answer or the failure number.
 */
public interface LdksRowListener {
	void onRow(HostContext context, SyncEntry access);
	void onCount(HostContext context, long count);
}
