package app.landmarks;

/**
 * A grid of longitudes and latitudes in whole seconds, its coordinates in seconds.
 */
public class SecondGridDefinition extends GridDefinition {

	public SecondGridDefinition() {
		super(world(3600));
	}

	@Override
	public double[] getSteps() {
		return SEXAGESIMAL_STEPS;
	}

	@Override
	public String format(double value, boolean xAxis) {
		return sexagesimal(value, 3600, xAxis);
	}
}
