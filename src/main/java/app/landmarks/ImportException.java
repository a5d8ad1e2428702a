package app.landmarks;

/** A file could not be imported. */
public class ImportException extends Exception {

	public ImportException(String message) {
		super(message);
	}
}
