package app.landmarks;

/**
 * Told how a map suggestion ended: taken, answered with the id of a map to download, or to be
 * made again (the dialog reopens, filled).
 */
public interface SuggestListener {

	void onSuggestSuccess(ProgressRunner progress);

	void onMapSuggested(ProgressRunner progress, int mapId);

	void onSuggestReady(ProgressRunner progress);

	/** The service's message. */
	void onError(HostContext context, CharSequence title);

	/** No usable answer. */
	void onFailed(HostContext context);
}
