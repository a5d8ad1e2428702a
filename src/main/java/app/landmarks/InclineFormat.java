package app.landmarks;

import java.util.Locale;

/**
 * Slopes in percent: an incline as "+5.2 %", a decline as "-3.1 %".
 */
public class InclineFormat {

	public String formatIncline(double percent) {
		return String.format(Locale.getDefault(), "+%.1f\u202f%%", Math.abs(percent));
	}

	public String formatDecline(double percent) {
		return String.format(Locale.getDefault(), "-%.1f\u202f%%", Math.abs(percent));
	}
}
