package app.landmarks;

import java.io.IOException;

/** A geometry of a type that the import does not know. */
public class GeometryNotSupportedException extends IOException {

	public GeometryNotSupportedException(String message) {
		super(message);
	}
}
