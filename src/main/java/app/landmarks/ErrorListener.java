package app.landmarks;

/**
 * Told how a call to a service ended when it did not succeed: the service's message, no usable
 * answer, or the service's request to ask the user again.
 */
public interface ErrorListener {

	void onFailure(HostContext context, CharSequence errorMessage);

	void onUnknownFailure(HostContext context);

	/** The service asks for the request again, with what the user gave before. */
	void onRequest(HostContext context);

	/** The service's answer could not be used. */
	default void onError(HostContext context) {
		onUnknownFailure(context);
	}
}
