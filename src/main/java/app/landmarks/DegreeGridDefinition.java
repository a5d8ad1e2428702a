package app.landmarks;

/**
 * A grid of longitudes and latitudes in whole degrees.
 */
public class DegreeGridDefinition extends GridDefinition {

	private static final double[] STEPS = {1, 2, 5, 10, 15, 30, 45, 90};

	public DegreeGridDefinition() {
		super(world(1));
	}

	@Override
	public double[] getSteps() {
		return STEPS;
	}

	@Override
	public String format(double value, boolean xAxis) {
		return sexagesimal(value, 1, xAxis);
	}
}
