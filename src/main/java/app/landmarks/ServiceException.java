package app.landmarks;

/**
 * A service refused what was asked of it, such as the store refusing a feature that is not bought.
 */
public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}
}
