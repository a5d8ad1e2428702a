package app.landmarks;

import android.content.Context;

/**
 * The size of the device's screen.
 */
public final class ScreenInfo {

    private ScreenInfo() {
    }

    /** The screen's smaller side in inches at the baseline density (160 dp an inch). */
    public static float screenSize(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp / 160f;
    }
}
