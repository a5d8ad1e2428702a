package app.landmarks;

import java.util.Locale;

/**
 * Battery use in percent an hour, and how long a full battery lasts at that rate.
 */
public final class BatteryFormatter {

	private BatteryFormatter() {
	}

	public static String formatUsage(double percentPerHour) {
		return String.format(Locale.getDefault(), "%.1f\u202f%%/%s", percentPerHour, Resources.getString(ResourceIds.core_utils_units_time_hour_abbrev));
	}

	/** "~40 h" for a full battery; empty when nothing was used. */
	public static String formatUsageDetails(double percentPerHour) {
		return percentPerHour > 0 ? "~" + Math.round(100.0 / percentPerHour) + "\u202f" + Resources.getString(ResourceIds.core_utils_units_time_hour_abbrev) : "";
	}
}
