package app.landmarks;

import android.os.SystemClock;

/**
 * A value going from one end to the other in a straight line over a duration (ms) that starts
 * when it is made, then staying at the end.
 */
public class TimedFade implements Animation {

	private final long start;
	private final long duration;
	private final double from;
	private final double to;

	public TimedFade(long duration, double from, double to) {
		this(0, duration, from, to);
	}

	/** The fade starts after the delay (ms), the value staying at from until then. */
	protected TimedFade(long delay, long duration, double from, double to) {
		this.start = SystemClock.uptimeMillis() + delay;
		this.duration = Math.max(1, duration);
		this.from = from;
		this.to = to;
	}

	@Override
	public double getValue() {
		final double done = Math.max(0, Math.min(1, (SystemClock.uptimeMillis() - start) / (double) duration));
		return from + (to - from) * done;
	}
}
