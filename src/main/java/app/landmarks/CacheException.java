package app.landmarks;

import java.io.IOException;

/**
 * A tile cache file that can't be read as one.
 */
public class CacheException extends IOException {

	public CacheException(String message) {
		super(message);
	}
}
