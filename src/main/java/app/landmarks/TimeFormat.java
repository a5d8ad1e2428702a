package app.landmarks;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app writes them: ISO 8601 in the device's time zone.
 */
public class TimeFormat {

	public String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
	}

	public String formatDateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(time));
	}
}
