package app.landmarks;

/**
 * Told how the download of a community map ended.
 */
public interface MapListener {

	/** The map file's bytes, on the download's thread. */
	void onMapReceived(ProgressRunner progress, byte[] binary);

	/** The service's message. */
	void onError(HostContext context, CharSequence title);

	/** No usable answer. */
	void onFailed(HostContext context);
}
