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

	/** The colour with its alpha (0 to 255) replaced. */
	public static int withAlpha(int color, int alpha) {
		return (alpha << 24) | (color & 0xFFFFFF);
	}
}
