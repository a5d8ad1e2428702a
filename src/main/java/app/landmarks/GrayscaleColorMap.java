/*
 * Maps min to white and max to black by scaling the value onto 0..255 and subtracting the rounded
 * result from 255.
 */
package app.landmarks;

public class GrayscaleColorMap extends AbstractColorMap {

    public GrayscaleColorMap() {
        super(66);
    }

    @Override
    public void setRange(double min, double max) {
        scale = new LinearMapping(min, max, 0d, 255d);
    }

    @Override
    public int colorAt(double value) {
        final int gray = 255 - MathUtil.round(scale.apply(value));
        return ColorUtil.rgb(gray, gray, gray);
    }


    /**
     * Null until setRange runs, which the constructor does not call.
     */
    private Mapping scale = null;
}
