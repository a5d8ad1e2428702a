package app.landmarks;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One call to a service of the app: the body (if any) is POSTed to the URL, and the reply is read
 * as the service writes it:
 * <pre>
 * int status     1 done, 2 moved (the payload holds the URL to open), others as the caller reads
 *                them (1001: nothing new); what the caller does not know is an error
 * int flags      1: the service asks for the request again (ErrorListener.onRequest)
 * UTF message    the service's text for the user, "" for none (DataOutputStream.writeUTF)
 * int size       the payload's size
 * byte[] payload
 * </pre>
 */
public class ServiceCall {

	public static final int FLAG_REQUEST = 1;

	private final String url;
	private final int titleId;
	private byte[] body = null;
	private int tag = 0;
	private int statusCode = 0;
	private int flags = 0;
	private String message = null;
	private int expectedSize = -1;

	public ServiceCall(String url) {
		this(url, 0);
	}

	/** titleId names the call in the log. */
	public ServiceCall(String url, int titleId) {
		this.url = url;
		this.titleId = titleId;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	/** A number the caller gives the call, shown in the log. */
	public void setTag(int tag) {
		this.tag = tag;
	}

	/** Sends the call; the reply's payload, or null when the service could not be reached or its reply read. */
	public byte[] execute() {
		try {
			final HttpRequest request = new HttpRequest(url);
			request.setBody(body);
			final DataInputStream in = new DataInputStream(new ByteArrayInputStream(new ServiceRequest().send(request).getData()));
			statusCode = in.readInt();
			flags = in.readInt();
			message = in.readUTF();
			expectedSize = in.readInt();
			final byte[] payload = new byte[Math.max(0, Math.min(expectedSize, in.available()))];
			in.readFully(payload);
			Log.info(this, name() + ": status " + statusCode);
			return payload;
		} catch (IOException e) {
			Log.warn(this, "execute", name() + ": " + Log.describe(e));
			return null;
		}
	}

	private String name() {
		return (titleId != 0 ? Resources.getString(titleId) : "service call") + (tag != 0 ? " #" + tag : "") + " " + url;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/** The service's text for the user, null or "" for none. */
	public String getMessage() {
		return message;
	}

	/** Whether the payload is as long as the service said. */
	public boolean hasExpectedSize(byte[] data) {
		return data != null && data.length == expectedSize;
	}

	/** The service moved: the page it names (the payload) opens in the browser. */
	public void handleRedirect(HostContext context, ErrorListener listener, byte[] data) {
		final String target = new String(data, java.nio.charset.StandardCharsets.UTF_8).trim();
		if (target.startsWith("http://") || target.startsWith("https://")) {
			HelpLauncher.openUrl(context.getContext(), target);
		} else {
			listener.onUnknownFailure(context);
		}
	}

	/** Tells the listener the service's message, or that there is none. */
	public void notifyServiceError(HostContext context, ErrorListener listener) {
		if (StringUtils.isEmpty(message)) {
			listener.onUnknownFailure(context);
		} else {
			listener.onFailure(context, message);
		}
	}

	/** Passes on the service's request to ask again, if it made one. */
	public void finish(HostContext context, ErrorListener listener) {
		if ((flags & FLAG_REQUEST) != 0) {
			listener.onRequest(context);
		}
	}
}
