package app.landmarks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A request to a web service: the URL, the query parameters added to it (URL-encoded) and the
 * body. A request with a body is sent as a POST, one without as a GET.
 */
public class HttpRequest {
	private final StringBuilder url;
	private byte[] body = null;

	public HttpRequest(String url) {
		this.url = new StringBuilder(url);
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte[] getBody() {
		return body;
	}

	public void addParameter(String name, String value) {
		url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(name)).append('=').append(encode(value));
	}

	public String getUrl() {
		return url.toString();
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
