package app.landmarks;

/**
 * Told how a request for the community map list ended.
 */
public interface MapsListListener {

	void onListReceived(HostContext host, CommunityMapList mapList);

	/** The service's message. */
	void onError(HostContext host, CharSequence errorMessage);

	/** No usable answer. */
	void onFailure(HostContext host);
}
