package app.landmarks;

/**
 * Writes the values of one axis of a grid as the labels of its lines.
 */
public abstract class Labeller {

	protected final ValueFormat format;

	protected Labeller(ValueFormat format) {
		this.format = format;
	}

	public abstract String format(double value);
}
