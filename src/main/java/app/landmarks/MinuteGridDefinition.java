package app.landmarks;

/**
 * A grid of longitudes and latitudes in whole minutes, its coordinates in minutes.
 */
public class MinuteGridDefinition extends GridDefinition {

	public MinuteGridDefinition() {
		super(world(60));
	}

	@Override
	public double[] getSteps() {
		return SEXAGESIMAL_STEPS;
	}

	@Override
	public String format(double value, boolean xAxis) {
		return sexagesimal(value, 60, xAxis);
	}
}
