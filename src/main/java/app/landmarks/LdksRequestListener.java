package app.landmarks;

/**
 * Start and finish notifications for one request; success reports whether the result was ok.
 */
public interface LdksRequestListener {
	void onStarted();
	void onFinished(ServerSession result, boolean success);
}
