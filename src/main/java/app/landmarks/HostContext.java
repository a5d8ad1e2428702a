package app.landmarks;

import android.content.Context;

/**
 * What a feature holds of the screen it works for: its Context, and a queue that runs tasks on
 * the UI thread.
 */
public interface HostContext {

	Context getContext();

	void post(Runnable task);

	/** The activity whose windows the dialogs of the feature go to. */
	default Context getActivity() {
		return getContext();
	}

	/** The events of the activity that hosts the screen. */
	default HostEvents getEvents() {
		return ((BaseActivity) getContext()).getHostEvents();
	}

	/** A short vibration, as the screen's buttons give. */
	default HapticFeedback getFeedback() {
		return ((BaseActivity) getContext()).getFeedback();
	}
}
