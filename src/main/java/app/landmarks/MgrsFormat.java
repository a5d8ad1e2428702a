package app.landmarks;

import java.util.Locale;

/**
 * The labels of grid lines within 100 km squares: the kilometres within the square, two digits
 * ("48" for the easting 448000, "48.5" for 448500).
 */
public class MgrsFormat implements ValueFormat {

	@Override
	public String format(double value, boolean xAxis) {
		final double km = Math.floorMod(Math.round(value), 100000L) / 1000.0;
		return String.format(Locale.ROOT, km % 1 == 0 ? "%02.0f" : "%04.1f", km);
	}
}
