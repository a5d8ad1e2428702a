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

	/** Up to max bytes of the stream (fewer when it ends first); the stream is closed when close is set. */
	public static byte[] readBytes(InputStream in, int max, boolean close) throws IOException {
		try {
			final byte[] buffer = new byte[max];
			int done = 0;
			for (int n; done < max && (n = in.read(buffer, done, max - done)) >= 0; ) {
				done += n;
			}
			return java.util.Arrays.copyOf(buffer, done);
		} finally {
			if (close) {
				in.close();
			}
		}
	}

	/** All the bytes of the stream, which stays open. */
	public static byte[] readBytes(InputStream in) throws IOException {
		final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		FileUtils.copy(in, out, false);
		return out.toByteArray();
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
