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

	/** A colour written "#RRGGBB" or "#AARRGGBB" (or a colour name), def when there is none or it does not parse. */
	public static int parse(String text, int def) {
		if (text == null) {
			return def;
		}
		try {
			return android.graphics.Color.parseColor(text.trim());
		} catch (IllegalArgumentException e) {
			return def;
		}
	}

	public static int argb(int alpha, int red, int green, int blue) {
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	public static int rgb(int red, int green, int blue) {
		return argb(255, red, green, blue);
	}

	public static int red(int color) {
		return (color >> 16) & 0xFF;
	}

	public static int green(int color) {
		return (color >> 8) & 0xFF;
	}

	public static int blue(int color) {
		return color & 0xFF;
	}

	public static int getAlpha(int color) {
		return color >>> 24;
	}

	/** The alpha (0 to 255) of an opacity from 0 to 1. */
	public static int toAlpha(float opacity) {
		return Math.round(Math.max(0, Math.min(1, opacity)) * 255);
	}

	/** True for a colour that is not fully opaque. */
	public static boolean hasAlpha(int color) {
		return getAlpha(color) != 0xFF;
	}

	/** The colour with its alpha (0 to 255) replaced. */
	public static int withAlpha(int color, int alpha) {
		return (alpha << 24) | (color & 0xFFFFFF);
	}
}
