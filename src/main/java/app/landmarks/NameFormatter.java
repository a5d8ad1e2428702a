package app.landmarks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text made ready for URLs.
 */
public final class NameFormatter {

	private NameFormatter() {
	}

	/** Whether the file name is a hidden one (it starts with a dot). */
	public static boolean isHidden(String fileName) {
		return fileName.startsWith(".");
	}

	/** The text percent-encoded (UTF-8, a space as %20) for any part of a URL. */
	public static String format(String text) {
		return encodeQuery(text).replace("+", "%20");
	}

	/** The text URL-encoded (UTF-8) for a query parameter. */
	public static String encodeQuery(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An http or https URL with a host. */
	public static boolean isValidUrl(String url) {
		return url != null && url.matches("(?i)https?://[^\\s/?#]+[^\\s]*");
	}
}
