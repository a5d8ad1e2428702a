package app.landmarks;

import java.io.IOException;

/**
 * Loading an item, such as a map's stored data, failed.
 */
public class LoadException extends IOException {

	public LoadException(String message) {
		super(message);
	}
}
