/*
 * Tests, sets and clears flags in an int. hasFlag is true when any bit of the mask is set.
 */
package app.landmarks;

/**
 * Flag helpers for int bit sets.
 */
public final class Bits {

	private Bits() {
	}

	public static boolean hasFlag(int flags, int flag) {
		return (flags & flag) != 0;
	}

	public static int setFlag(int flags, int flag) {
		return flags | flag;
	}

	public static int clearFlag(int flags, int flag) {
		return flags & ~flag;
	}
}
