package app.landmarks;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class IOUtils {

	private IOUtils() {
	}

	/** Fills the whole buffer from the stream and returns it; throws when the stream ends first. */
	public static byte[] readFully(InputStream in, byte[] buffer) throws IOException {
		int done = 0;
		while (done < buffer.length) {
			final int n = in.read(buffer, done, buffer.length - done);
			if (n < 0) {
				throw new EOFException("Stream ended after " + done + " of " + buffer.length + " bytes");
			}
			done += n;
		}
		return buffer;
	}
}
