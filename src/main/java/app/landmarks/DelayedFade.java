package app.landmarks;

/**
 * A fade that waits: the value stays at from for the delay (ms), then goes to the end in FADE_MS.
 */
public class DelayedFade extends TimedFade {

	public static final long FADE_MS = 300;

	public DelayedFade(long delay, double from, double to) {
		super(delay, FADE_MS, from, to);
	}
}
