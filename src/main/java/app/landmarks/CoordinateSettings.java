package app.landmarks;

/**
 * How locations are shown (AppServices.coordinates).
 */
public class CoordinateSettings {

	private final TimeFormat timeFormat = new TimeFormat();

	/** The format of the times that go with locations. */
	public TimeFormat getTimeFormat() {
		return timeFormat;
	}
}
