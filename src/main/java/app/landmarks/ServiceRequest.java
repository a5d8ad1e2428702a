/*
 * Sends one HTTP request and reads the whole reply: with a body it POSTs it as octet-stream,
 * without one the connection's default method is used. Call send first; getData and getResponse
 * stay null until a send succeeds.
 */
package app.landmarks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an HttpRequest and keeps the reply's text (UTF-8). A reply outside 2xx throws.
 */
public class ServiceRequest {
	/**
	 * A send that throws leaves these fields as they were.
	 */
	private String response = null;
	private byte[] data = null;

	public ServiceRequest send(HttpRequest request) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		try {
			connection.setRequestProperty("User-Agent", AppServices.agent.userAgent);
			final byte[] body = request.getBody();
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/octet-stream");
				// Streams the body with its known length and must be set before getOutputStream
				// opens the stream.
				connection.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body);
				}
			}
			final int code = connection.getResponseCode();
			// A 304 or 404, for example, throws here before the body is read.
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code + " from " + request.getUrl());
			}
			try (InputStream in = connection.getInputStream()) {
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				final byte[] buffer = new byte[4096];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					bytes.write(buffer, 0, n);
				}
				data = bytes.toByteArray();
				response = bytes.toString("UTF-8");
			}
		} finally {
			// Runs on success and on a throw alike.
			connection.disconnect();
		}
		return this;
	}

	public String getResponse() {
		return response;
	}

	/** The reply's bytes. */
	public byte[] getData() {
		return data;
	}
}
