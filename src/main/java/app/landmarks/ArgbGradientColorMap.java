/*
 * Maps a value onto a multi-stop ARGB gradient: each pair of neighboring stops gets four
 * per-channel mappings over 0..1, setRange scales min..max onto 0..segment count, and colorAt
 * picks a segment and interpolates within it.
 */
package app.landmarks;

import android.graphics.Color;

public class ArgbGradientColorMap extends AbstractColorMap {

    public ArgbGradientColorMap(int code, double min_, double max_, int[] argbStops) {
        super(code);
        stops = new int[argbStops.length][];
        segments = new LinearMapping[argbStops.length-1][];
        // n stops give n-1 segments, so at least two stops are needed for colorAt to have a
        // segment.
        for (int i=0; i<argbStops.length; i++) {
            int clr = argbStops[i];
            stops[i] = new int[4];
            stops[i][0] = Color.alpha(clr);
            stops[i][1] = Color.red(clr);
            stops[i][2] = Color.green(clr);
            stops[i][3] = Color.blue(clr);
            if (i>0) {
                segments[i-1] = new LinearMapping[4];
                segments[i-1][0] = new LinearMapping(0d, 1d, stops[i-1][0], stops[i][0]);
                segments[i-1][1] = new LinearMapping(0d, 1d, stops[i-1][1], stops[i][1]);
                segments[i-1][2] = new LinearMapping(0d, 1d, stops[i-1][2], stops[i][2]);
                segments[i-1][3] = new LinearMapping(0d, 1d, stops[i-1][3], stops[i][3]);
            }
        }
        setRange(min_, max_);
    }

    @Override
    public void setRange(double min, double max) {
        scale = new LinearMapping(min, max, 0f, segments.length);
    }

    @Override
    public int colorAt(double value) {
        final double s = scale.apply(value);
        // Taking the mappings as linear, 3 stops over 0..10 give 2 segments; 7.5 maps to s 1.5,
        // segment 1 and r 0.5, halfway from stop 1 to stop 2.
        int seg = (int)MathUtil.floor(s);
        // Values outside the range land on an end segment with r outside 0..1.
        if (seg>=segments.length) seg = segments.length-1;
        if (seg<0) seg = 0;
        double r = s-seg;
        return ColorUtil.argb(
            MathUtil.round(segments[seg][0].apply(r)),
            MathUtil.round(segments[seg][1].apply(r)),
            MathUtil.round(segments[seg][2].apply(r)),
            MathUtil.round(segments[seg][3].apply(r)));
    }

    private int[][] stops;
    private Mapping scale = null;
    private Mapping[][] segments;
}
