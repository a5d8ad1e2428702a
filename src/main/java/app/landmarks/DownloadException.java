package app.landmarks;

import java.io.IOException;

/**
 * A community map was asked for while its download runs already.
 */
public class DownloadException extends IOException {

	public DownloadException(String message) {
		super(message);
	}
}
