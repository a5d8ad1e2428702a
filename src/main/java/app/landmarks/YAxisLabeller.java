package app.landmarks;

/**
 * The labels of a grid's lines of constant y (northings, latitudes).
 */
public class YAxisLabeller extends Labeller {

	public YAxisLabeller(ValueFormat format) {
		super(format);
	}

	@Override
	public String format(double value) {
		return format.format(value, false);
	}
}
