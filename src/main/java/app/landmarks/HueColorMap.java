/*
 * Maps min..max onto hues 100..360 at full saturation and value, reusing one HSV array whose hue
 * slot each call overwrites.
 */
package app.landmarks;

import android.graphics.Color;

public class HueColorMap extends AbstractColorMap {

    public HueColorMap() {
        super(72);
    }

    @Override
    public void setRange(double min, double max) {
        scale = new LinearMapping(min, max, 100d, 360d);
    }

    @Override
    public int colorAt(double value) {
        hsv[0] = (float)scale.apply(value);
        return Color.HSVToColor(hsv);
    }

    final float[] hsv = {0f,1f,1f};
    /**
     * Unset until setRange is called.
     */
    private Mapping scale = null;
}
