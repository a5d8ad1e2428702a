package app.landmarks;

/**
 * Number helpers.
 */
public final class MathUtil {

	private MathUtil() {
	}

	/** A number that is neither NaN nor infinite. */
	public static boolean isFinite(double value) {
		return !Double.isNaN(value) && !Double.isInfinite(value);
	}

	/** Rounded to the nearest whole number, halves up: 71.5 gives 72. */
	public static int round(double value) {
		return (int) Math.floor(value + 0.5);
	}

	/** The largest whole number not above the value: -0.5 gives -1. */
	public static double floor(double value) {
		return Math.floor(value);
	}

	/** Rounded to its first digits significant digits: scale(1234567, 2) gives 1200000. */
	public static long scale(long value, int digits) {
		long unit = 1;
		while (Math.abs(value) / unit >= Math.pow(10, digits)) {
			unit *= 10;
		}
		return Math.round((double) value / unit) * unit;
	}

	public static int clamp(int value, int min, int max) {
		return value < min ? min : (value > max ? max : value);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : (value > max ? max : value);
	}

	/** Rounded to the nearest whole number, halves up. */
	public static int roundToInt(float value) {
		return Math.round(value);
	}

	/** Limited to a byte's range, 0 to 255. */
	public static int clampByte(int value) {
		return clamp(value, 0, 255);
	}

	/** The length of the vector (x, y). */
	public static double hypot(double x, double y) {
		return Math.hypot(x, y);
	}

	/** The natural logarithm. */
	public static double log(double value) {
		return Math.log(value);
	}
}
