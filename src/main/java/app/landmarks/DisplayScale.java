package app.landmarks;

import android.content.Context;

/*
 * Class that manages pixel density calculation.
 */
public class DisplayScale {

    /**
     * Stays 1 until init runs, so toPixels returns dp unchanged before that.
     */
    private static float density = 1;

    public static void init(Context context) {
        density = DensityReader.read(context);
        // Read only for the log; 160 is the baseline density, so 320 logs as 2.0.
        int systemDensity = SystemPropertyReader.getSystemPropertyInt(context, "ro.sf.lcd_density", 0);
        Log.info(DisplayScale.class, "initializing UI: screen density is " + density +
                                     " (system: " + (systemDensity / 160f) + ", " + (Platform.isTablet(context) ? "tablet" : "phone") + ")");
    }

    public static boolean isDensityChanged(Context context) {
        return density != DensityReader.read(context);
    }

    /**
     * Converts a value dp (density independent pixel) to scaled pixel.
     */
    public static float toScaled(float dp) {
        return density * dp;
    }

    /**
     * Converts a value dp (density independent pixel) to pixel.
     */
    public static int toPixels(float dp) {
        // Rounded to whole pixels, e.g. 48 dp at density 1.5 gives 72.
        return MathUtil.round(density * dp);
    }

}
