package app.landmarks;

/**
 * Colour helpers.
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	/** "#RRGGBB", alpha left out (as an HTML colour). */
	public static String toHex(int color) {
		return String.format("#%06X", color & 0xFFFFFF);
	}
}
