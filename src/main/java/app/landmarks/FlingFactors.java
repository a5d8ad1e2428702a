package app.landmarks;

/**
 * How much of the release velocity a fling keeps: direct when one velocity sample is used, averaged
 * when two samples are averaged.
 */
public final class FlingFactors {

	public static final float direct = 1.0f;
	public static final float averaged = 1.0f;

	private FlingFactors() {
	}
}
