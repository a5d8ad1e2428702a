package app.landmarks;

/**
 * onRow receives entries with positive ids. onCount receives non-positive ids or -100.
 */
public interface LdksRowListener {
	void onRow(Activity2 context, SyncEntry access);
	void onCount(Activity2 context, long count);
}
