package app.landmarks;

/**
 * Shows the user the errors that carry a message for them: a service that refused what was asked
 * (ServiceException). Other errors are left to the caller, which logs them.
 */
public final class ErrorHandler {

	private ErrorHandler() {
	}

	/** True when the error was shown. */
	public static boolean handle(HostContext host, Throwable error) {
		if (host != null && error instanceof ServiceException) {
			DialogFactory.showError(host, (CharSequence) error.getMessage());
			return true;
		}
		return false;
	}
}
