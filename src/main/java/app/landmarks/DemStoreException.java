package app.landmarks;

/**
 * The DEM store cannot be used: its folder cannot be made.
 */
public class DemStoreException extends Exception {

	public DemStoreException(String message) {
		super(message);
	}
}
