package app.landmarks;

/**
 * A file operation (such as a deletion) that failed.
 */
public class FileOperationException extends StorageException {

	public FileOperationException(String message) {
		super(message);
	}
}
