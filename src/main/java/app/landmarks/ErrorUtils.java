package app.landmarks;

/** Kinds of errors. */
public final class ErrorUtils {

	private ErrorUtils() {
	}

	/** An error in what was read (bad JSON, an unsupported geometry, a wrong charset) rather than in reading it. */
	public static boolean isInputError(Throwable t) {
		return t instanceof GeometryNotSupportedException || t instanceof ImportException
				|| t instanceof java.nio.charset.CharacterCodingException || t.getCause() instanceof org.json.JSONException;
	}
}
