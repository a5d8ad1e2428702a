package app.landmarks;

import android.content.Intent;

public class IntentFactory {
	/**
	 * Builds an ACTION_MAIN intent whose selector picks the app by category.
	 */
	public static Intent makeMainSelectorIntent(String mainAction, String category) {
		return Intent.makeMainSelectorActivity(mainAction, category);
	}
}
