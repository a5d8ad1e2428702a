package app.landmarks;

/**
 * Writes the values of a grid's axes (eastings and northings, longitudes and latitudes) as the
 * labels of its lines.
 */
public interface ValueFormat {

	/** The value of a line of the x axis (an easting or longitude) when xAxis is true, else of the y axis. */
	String format(double value, boolean xAxis);
}
