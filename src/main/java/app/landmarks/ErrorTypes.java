package app.landmarks;

/** Kinds of errors that callers treat apart. */
public final class ErrorTypes {

	private ErrorTypes() {
	}

	/** Whether the error is a refused access to a file (no permission). */
	public static boolean isPermissionError(Throwable error) {
		return error instanceof SecurityException || error instanceof java.io.IOException && error.getMessage() != null
				&& (error.getMessage().contains("EACCES") || error.getMessage().contains("Permission denied"));
	}
}
