package app.landmarks;

/**
 * A file of the app's storage could not be read, written or removed.
 */
public class StorageException extends LoadException {

	public StorageException(String message) {
		super(message);
	}
}
