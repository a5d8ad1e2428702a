package app.landmarks;

import android.app.Activity;
import android.view.View;

/**
 * The screen's settings: keep the screen on (Core_Screen_On), and the window's full screen
 * (core.screen.fullscreen) and hidden navigation bar (core.screen.hide_navigation), which applyTo
 * gives the window of a view.
 */
public class ScreenSettings {

	public boolean isKeepScreenOn() {
		return AppServices.settings.getBoolean("Core_Screen_On", false);
	}

	public void applyTo(View view) {
		if (view.getContext() instanceof Activity) {
			DisplayUtils.setImmersiveMode((Activity) view.getContext(),
					AppServices.settings.getBoolean("core.screen.fullscreen", false),
					AppServices.settings.getBoolean("core.screen.hide_navigation", false));
		}
	}
}
