package app.landmarks;

/** A location text cannot be read, or holds a digit run too long for a number. */
public class ParseDataException extends Exception {

	public ParseDataException(String message) {
		super(message);
	}
}
