package app.landmarks;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

/**
 * Sends a map suggestion to the maps service (UrlSource.suggestUrl): the body is
 * "url=...&comment=...&email=..." (URL-encoded). The reply's status: 1 taken, 3 the service has
 * the map already (the payload is its id, as text), 4 to be made again (the message says why);
 * another status with a message is the service's error.
 */
public class CommunityMapSuggester {

	public static final int STATUS_DONE = 1;
	public static final int STATUS_MAP = 3;
	public static final int STATUS_REOPEN = 4;

	private final HostContext host;
	private final int titleId;

	public CommunityMapSuggester(HostContext host, int titleId) {
		this.host = host;
		this.titleId = titleId;
	}

	private static String encode(String value) {
		return Uri.encode(value == null ? "" : value);
	}

	public void send(SuggestListener listener, String url, String comment, String email) {
		final String body = "url=" + encode(url) + "&comment=" + encode(comment) + "&email=" + encode(email);
		new ProgressRunner(host, titleId, "CommunityMapSuggester").show().start(new TaskRunnable() {
			@Override
			public void run(ProgressRunner runner) {
				final ServiceCall call = new ServiceCall(CommunityUrls.urls.suggestUrl(), titleId);
				call.setBody(body.getBytes(StandardCharsets.UTF_8));
				final byte[] data = call.execute();
				final int status = data == null ? 0 : call.getStatusCode();
				if (status == STATUS_DONE) {
					listener.onSuggestSuccess(runner);
				} else if (status == STATUS_MAP) {
					listener.onMapSuggested(runner, Integer.parseInt(new String(data, StandardCharsets.UTF_8).trim()));
				} else if (status == STATUS_REOPEN) {
					if (!StringUtils.isEmpty(call.getMessage())) Messages.showWarning(host, call.getMessage());
					listener.onSuggestReady(runner);
				} else if (data != null && !StringUtils.isEmpty(call.getMessage())) {
					listener.onError(host, call.getMessage());
				} else {
					listener.onFailed(host);
				}
			}
		});
	}
}
