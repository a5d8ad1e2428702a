package app.landmarks;

/**
 * A value that changes with time, read on each frame.
 */
public interface Animation {

	/** The value now. */
	double getValue();
}
