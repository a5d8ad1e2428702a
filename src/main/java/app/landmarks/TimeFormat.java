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

	/** The date in the java.text.DateFormat style given, with the time in its style when withTime. */
	public String formatDate(long time, int dateStyle, int timeStyle, boolean withTime) {
		return (withTime ? java.text.DateFormat.getDateTimeInstance(dateStyle, timeStyle) : java.text.DateFormat.getDateInstance(dateStyle)).format(new Date(time));
	}

	/** A duration in milliseconds as hours, minutes and seconds: "1:05:09", "5:09". */
	public String formatDuration(long durationMs) {
		final long s = Math.round(durationMs / 1000.0);
		return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
				: String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
	}
}
