/*
 * Maps a value onto a multi-stop RGB gradient, ignoring the stops' alpha: neighboring stops get
 * three per-channel mappings over 0..1, setRange scales min..max onto 0..segment count, and
 * colorAt interpolates within the chosen segment.
 */
package app.landmarks;

import android.graphics.Color;

public class RgbGradientColorMap extends AbstractColorMap {

    public RgbGradientColorMap(int code, double min_, double max_, int[] rgbStops) {
        super(code);
        stops = new int[rgbStops.length][];
        // Two stops give one segment; a single stop gives none.
        segments = new LinearMapping[rgbStops.length-1][];
        for (int i=0; i<rgbStops.length; i++) {
            int clr = rgbStops[i];
            stops[i] = new int[3];
            stops[i][0] = Color.red(clr);
            stops[i][1] = Color.green(clr);
            stops[i][2] = Color.blue(clr);
            if (i>0) {
                segments[i-1] = new LinearMapping[3];
                segments[i-1][0] = new LinearMapping(0d, 1d, stops[i-1][0], stops[i][0]);
                segments[i-1][1] = new LinearMapping(0d, 1d, stops[i-1][1], stops[i][1]);
                segments[i-1][2] = new LinearMapping(0d, 1d, stops[i-1][2], stops[i][2]);
            }
        }
        setRange(min_, max_);
    }

    /**
     * Leaves the range at 0..0, so setRange should be called with real bounds before colorAt.
     */
    public RgbGradientColorMap(int code, int[] rgbStops) {
        this(code, 0d, 0d, rgbStops);
    }

    @Override
    public void setRange(double min, double max) {
        scale = new LinearMapping(min, max, 0f, segments.length);
    }

    @Override
    public int colorAt(double value) {
        final double s = scale.apply(value);
        int seg = (int)MathUtil.floor(s);
        // Only the upper end is clamped: values past max stay in the last segment with r above 1.
        if (seg>=segments.length) seg = segments.length-1;
        double r = s-seg;
        return Color.rgb(
                MathUtil.round(segments[seg][0].apply(r)),
                MathUtil.round(segments[seg][1].apply(r)),
                MathUtil.round(segments[seg][2].apply(r)));
    }

    private int[][] stops;
    private Mapping scale = null;
    private Mapping[][] segments;
}
