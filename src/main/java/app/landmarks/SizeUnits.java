package app.landmarks;

import java.util.Locale;

/**
 * Byte sizes: multiples and a short text (B, KB, MB, GB).
 */
public final class SizeUnits {

	private SizeUnits() {
	}

	public static long megabytes(long count) {
		return count * 1024L * 1024L;
	}

	public static long gigabytes(long count) {
		return megabytes(count) * 1024L;
	}

	/** Example: 1536 gives "1.5 KB". */
	public static String format(long bytes) {
		if (bytes < 1024) {
			return bytes + " B";
		}
		final String[] units = {"KB", "MB", "GB"};
		double value = bytes / 1024.0;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f %s", value, units[unit]);
	}
}
