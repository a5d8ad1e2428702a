package app.landmarks;

/** A location text holds a character that is neither a letter, a number nor a separator. */
public class InvalidCharException extends Exception {

	public InvalidCharException(char c) {
		super("invalid character: '" + c + "'");
	}
}
