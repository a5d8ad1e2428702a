package app.landmarks;

/**
 * The labels of a grid's lines of constant x (eastings, longitudes).
 */
public class XAxisLabeller extends Labeller {

	public XAxisLabeller(ValueFormat format) {
		super(format);
	}

	@Override
	public String format(double value) {
		return format.format(value, true);
	}
}
