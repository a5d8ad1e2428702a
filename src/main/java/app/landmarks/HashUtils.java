package app.landmarks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers.
 */
public final class HashUtils {

	private HashUtils() {
	}

	/** The digest of the bytes by the algorithm ("SHA-1"), in upper-case hex. */
	public static String hexDigest(String algorithm, byte[] data) throws NoSuchAlgorithmException {
		final StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
