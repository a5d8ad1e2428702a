package app.landmarks;

/**
 * A change asked of something that may only be read.
 */
public class ReadOnlyException extends RuntimeException {

	public ReadOnlyException(String message) {
		super(message);
	}
}
