package app.landmarks;

/**
 * How the statistics are worked out and shown; DEFAULT is the settings' choice.
 */
public class DisplayOptions {

	public static final DisplayOptions DEFAULT = new DisplayOptions();
}
