package app.landmarks;

/**
 * Hears that a choice was cancelled.
 */
public interface CancelListener {

	void onCancel();
}
