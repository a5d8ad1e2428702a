package app.landmarks;

/**
 * A failure of the online landmarks that was already reported to the user.
 */
public class LdksException extends RuntimeException {

	public LdksException(String message) {
		super(message);
	}
}
