/*
 * Predefined color stop lists in the stop-array form the gradient color maps take, with index 0 as
 * the color at the low end. Every entry is an opaque ARGB int, and several lists put white in the
 * middle between two colors.
 */
package app.landmarks;

import android.graphics.Color;

public class ColorPalettes {

    /**
     * The public arrays are shared instances, so writing an element changes the palette for every
     * user.
     */
    public static final int[] spectrumPalette = {
        Color.CYAN,
        Color.BLUE,
        0xFF008000, // green
        Color.YELLOW,
        0xFFFFA500, // orange
        Color.RED,
        0xFFA52A2A, // brown
        Color.BLACK
    };

    public static final int[] redWhitePalette = { Color.WHITE, Color.RED };

    public static final int[] blueWhitePalette = { Color.WHITE, Color.BLUE };

    public static final int[] greenWhitePalette = { Color.WHITE, 0xFF008000 };

    public static final int[] whiteOrangeRedPalette = { Color.WHITE, 0xFFFFA500, Color.RED };

    public static final int[] whiteRedBlackPalette = { Color.WHITE, Color.RED, Color.BLACK };

    public static final int[] blueWhiteRedPalette = { Color.BLUE, Color.WHITE, Color.RED };

    public static final int[] greenWhiteRedPalette = { 0xFF008000, Color.WHITE, Color.RED };

    /**
     * Starts and ends on red, so both ends of a range look alike and only the middle turns white.
     */
    public static final int[] redWhiteRedPalette = { Color.RED, Color.WHITE, Color.RED };

    public static final int[] redWhiteBluePalette = { Color.RED, Color.WHITE, Color.BLUE };

    public static final int[] redWhiteGreenPalette = { Color.RED, Color.WHITE, 0xFF008000 };

    public static final int[] redWhiteBlueWhiteRedPalette = { Color.RED, Color.WHITE, Color.BLUE, Color.WHITE, Color.RED };

    public static final int[] redWhiteGreenWhiteRedPalette = { Color.RED, Color.WHITE, 0xFF008000, Color.WHITE, Color.RED };
}
