package app.landmarks;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers.
 */
public final class RandomUtils {

	private RandomUtils() {
	}

	/** A random int from min to max, both included. */
	public static int randomInt(int min, int max) {
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}
}
