/*
 * Interface whose implementations build launcher intents for a component; a static helper builds a
 * main selector intent from an action and a category.
 */
package app.landmarks;

import android.content.ComponentName;
import android.content.Intent;

public interface IntentFactory {
	Intent createLauncherIntent(ComponentName componentName);

	public static Intent makeMainSelectorIntent(String mainAction, String category) {
		return Intent.makeMainSelectorActivity(mainAction, category);
	}
}
