package app.landmarks;

import java.io.IOException;

/**
 * A file operation (such as a deletion) that failed.
 */
public class FileOperationException extends IOException {

	public FileOperationException(String message) {
		super(message);
	}
}
