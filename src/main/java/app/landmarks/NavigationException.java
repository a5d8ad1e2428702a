package app.landmarks;

/**
 * A place that cannot be shown: the explorer stays where it is.
 */
public class NavigationException extends RuntimeException {

	public NavigationException(String message) {
		super(message);
	}
}
