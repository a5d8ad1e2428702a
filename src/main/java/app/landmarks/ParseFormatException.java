package app.landmarks;

/** A location text holds a number that cannot be read, such as "-" or "1.2.3". */
public class ParseFormatException extends Exception {

	public ParseFormatException(String token) {
		super("bad number: '" + token + "'");
	}
}
