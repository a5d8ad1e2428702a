package app.landmarks;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A short vibration through the view, as a long press gives.
 */
public class HapticFeedback {

	private final View view;

	public HapticFeedback(View view) {
		this.view = view;
	}

	public void perform() {
		view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
	}
}
