package app.landmarks;

/**
 * A query that had to give a value found no row (SqliteUtils.queryInt).
 */
public class ValueNotFoundException extends RuntimeException {

	public ValueNotFoundException(String message) {
		super(message);
	}
}
