package app.landmarks;

import java.util.HashSet;

/**
 * Downloads a community map file from the maps service (UrlSource.mapUrl: a ServiceCall whose
 * payload is the file). One download of a map runs at a time: asking again meanwhile throws.
 */
public class CommunityMapGetter {

	private static final HashSet<Integer> running = new HashSet<>();

	private final int titleId;

	public CommunityMapGetter(int titleId) {
		this.titleId = titleId;
	}

	/** Under a new progress dialog. */
	public void requestMap(HostContext host, MapListener listener, CommunityMap map) throws DownloadException {
		start(map);
		new ProgressRunner(host, titleId, "CommunityMapGetter").show().start(new TaskRunnable() {
			@Override
			public void run(ProgressRunner runner) {
				fetch(runner, listener, map);
			}
		});
	}

	/** On the thread of a running progress (a suggestion's answer). */
	public void requestMap(ProgressRunner progress, MapListener listener, CommunityMap map) throws DownloadException {
		start(map);
		fetch(progress, listener, map);
	}

	private static void start(CommunityMap map) throws DownloadException {
		synchronized (running) {
			if (!running.add(map.getId())) {
				throw new DownloadException("map " + map.getId() + " is being downloaded");
			}
		}
	}

	private void fetch(ProgressRunner progress, MapListener listener, CommunityMap map) {
		try {
			final ServiceCall call = new ServiceCall(CommunityUrls.urls.mapUrl(map.getId()), titleId);
			final byte[] data = call.execute();
			if (data != null && call.getStatusCode() == 1) {
				listener.onMapReceived(progress, data);
			} else if (data != null && !StringUtils.isEmpty(call.getMessage())) {
				listener.onError(progress.getContext(), call.getMessage());
			} else {
				listener.onFailed(progress.getContext());
			}
		} finally {
			synchronized (running) {
				running.remove(map.getId());
			}
		}
	}
}
