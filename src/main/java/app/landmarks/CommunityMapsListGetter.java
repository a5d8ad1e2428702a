package app.landmarks;

import android.content.Context;

/**
 * Fetches the community map list from the maps service (UrlSource.mapsUrl, a ServiceCall whose
 * payload is the list as CommunityMapListParser reads it) on a background thread; the listener is
 * told there, the task runs on the UI thread after it.
 */
public class CommunityMapsListGetter {

	/** Asked by the user: a progress dialog shows while it runs. */
	public void requestMapsList(Context context, int titleId, MapsListListener listener, HostContext host, BackgroundTask done) {
		new ProgressRunner(host, titleId, "CommunityMapsListGetter").show().run(new TaskRunnable() {
			@Override
			public void run(ProgressRunner runner) {
				fetch(listener, host);
			}
		}, done);
	}

	/** Silent. */
	public void runMapsList(HostContext context, MapsListListener listener, HostContext host, BackgroundTask done) {
		new ProgressRunner(host, "", "CommunityMapsListGetter").run(new TaskRunnable() {
			@Override
			public void run(ProgressRunner runner) {
				fetch(listener, host);
			}
		}, done);
	}

	private void fetch(MapsListListener listener, HostContext host) {
		final ServiceCall call = new ServiceCall(CommunityUrls.urls.mapsUrl(false), ResourceIds.maps_community_list_title);
		final byte[] data = call.execute();
		if (data != null && call.getStatusCode() == 1) {
			listener.onListReceived(host, new CommunityMapListParser().parse(data));
		} else if (data != null && !StringUtils.isEmpty(call.getMessage())) {
			listener.onError(host, call.getMessage());
		} else {
			listener.onFailure(host);
		}
	}
}
