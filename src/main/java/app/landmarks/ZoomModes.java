/*
 * Defines zoom modes 0..8 as indexes into SCALES, from 0.5x to 8x, and chooses which modes a
 * screen may use from ScreenInfo.screenSize thresholds. It also packs the on/off states of zoom
 * buttons and a zoom slider into one controls mode and unpacks them.
 */
package app.landmarks;

import android.content.Context;

public class ZoomModes {


    public static String getModeName(int mode) {
        switch(mode) {
            case MODE_050 : return "MODE_050";
            case MODE_075 : return "MODE_075";
            case MODE_100 : return "MODE_100";
            case MODE_150 : return "MODE_150";
            case MODE_200 : return "MODE_200";
            case MODE_300 : return "MODE_300";
            case MODE_400 : return "MODE_400";
            case MODE_600 : return "MODE_600";
            case MODE_800 : return "MODE_800";
        }
        return "?";
    }

    public static float getScaleForMode(int mode) {
        // Any mode outside SCALES, such as -1 or 9, falls back to the 1.0 scale of MODE_100.
        return (mode>=0 && mode<SCALES.length? SCALES[mode] : SCALES[MODE_100]);
    }

    public static int getMaxZoomLevel(Context ctx) {
        float screenSize = ScreenInfo.screenSize(ctx);
        if (screenSize>=4.0f) {
            return MODE_300;
        } else if (screenSize>=3.0f) {
            return MODE_200;
        } else if (screenSize>=2.0f) {
            return MODE_150;
        } else {
            return MODE_100;
        }
    }



    /**
     * Lists run from largest to smallest zoom; e.g. a screenSize of 2.5 gives MODE_400 down to
     * MODE_100, only sizes below 2.0 include MODE_075, and MODE_050 never appears.
     */
    public static int[] getZoomLevels(Context ctx) {
        float screenSize = ScreenInfo.screenSize(ctx);
        if (screenSize>=4.0f) {
            return new int[] {  MODE_800, MODE_600, MODE_400, MODE_300, MODE_200, MODE_150, MODE_100 };
        } else if (screenSize>=3.0f) {
            return new int[] {  MODE_600, MODE_400, MODE_300, MODE_200, MODE_150, MODE_100 };
        } else if (screenSize>=2.0f) {
            return new int[] {  MODE_400, MODE_300, MODE_200, MODE_150, MODE_100 };
        } else if (screenSize>=1.5f) {
            return new int[] {  MODE_300, MODE_200, MODE_150, MODE_100 , MODE_075};
        } else {
            return new int[] {  MODE_200, MODE_150, MODE_100 , MODE_075};
        }
    }

    /**
     * Each band accepts exactly the span from the smallest to the largest mode getZoomLevels
     * returns for it, so the two methods must change together.
     */
    public static boolean isZoomLevelValid(Context ctx, int zoomLevel) {
        float screenSize = ScreenInfo.screenSize(ctx);
        if (screenSize>=4.0f) {
            return (zoomLevel>=MODE_100 && zoomLevel<=MODE_800);
        } else if (screenSize>=3.0f) {
            return (zoomLevel>=MODE_100 && zoomLevel<=MODE_600);
        } else if (screenSize>=2.0f) {
            return (zoomLevel>=MODE_100 && zoomLevel<=MODE_400);
        } else if (screenSize>=1.5f) {
            return (zoomLevel>=MODE_075 && zoomLevel<=MODE_300);
        } else {
            return (zoomLevel>=MODE_075 && zoomLevel<=MODE_200);
        }
    }


    /**
     * The zoom controls setting is a mode 1..4: 1 plus 1 for the buttons plus 2 for the slider, so 1
     * shows neither, 2 the buttons, 3 the slider and 4 both.
     */
    public static boolean hasButtons(int controlsMode) {
        // A mode of 0 gives -1, whose bits are all set, so both hasButtons and hasSlider report
        // true for it.
        return ((controlsMode - 1) & 1) != 0;
    }

    public static boolean hasSlider(int controlsMode) {
        return ((controlsMode - 1) & 2) != 0;
    }

    public static int fromFlags(boolean buttons, boolean slider) {
        // E.g. buttons and slider both on give 1+1+2 = 4; hasSlider(4) sees 3 & 2 = 2 and returns
        // true.
        return 1 + (buttons ? 1 : 0) + (slider ? 2 : 0);
    }

    /**
     *  in order of increasing size
     */
    public static final int
            MODE_050 = 0,
            MODE_075 = 1,
            MODE_100 = 2,
            MODE_150 = 3,
            MODE_200 = 4,
            MODE_300 = 5,
            MODE_400 = 6,
            MODE_600 = 7,
            MODE_800 = 8;

    /**
     * Indexed by the MODE_ constants, so entries must stay in the same order and count.
     */
    private static final float[] SCALES = {
            0.500f,
            0.750f,
            1.000f,
            1.500f,
            2.000f,
            3.000f,
            4.000f,
            6.000f,
            8.000f};


}
