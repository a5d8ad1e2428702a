package app.landmarks;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers.
 */
public final class RandomUtils {

	private RandomUtils() {
	}

	/** length characters picked at random from alphabet. */
	public static String randomString(int length, String alphabet) {
		final StringBuilder b = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			b.append(alphabet.charAt(ThreadLocalRandom.current().nextInt(alphabet.length())));
		}
		return b.toString();
	}

	/** A random int from min to max, both included. */
	public static int randomInt(int min, int max) {
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}
}
