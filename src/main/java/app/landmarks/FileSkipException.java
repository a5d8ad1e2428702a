package app.landmarks;

import java.io.IOException;

/**
 * A file left out of a copy because it could not be read.
 */
public class FileSkipException extends IOException {

	public FileSkipException(String name, Throwable cause) {
		super("Skipped '" + name + "'", cause);
	}
}
