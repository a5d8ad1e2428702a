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

	/** Shows the error: the message it carries for the user, else that an error occurred; logs the others. */
	public static void report(HostContext host, Object owner, Throwable error, String method) {
		if (!handle(host, error)) {
			Log.error(owner, error, method);
			DialogFactory.showError(host, (CharSequence) Log.describe(error));
		}
	}
}
