/*
 * Returns one fixed color for every value, white until setColor changes it; the range is ignored.
 */
package app.landmarks;

import android.graphics.Color;

public class SolidColorMap extends AbstractColorMap {

    public SolidColorMap() {
        super(45);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public SolidColorMap setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void setRange(double min, double max) {
    }

    @Override
    public int colorAt(double value) {
        return color;
    }


    private int color = Color.WHITE;
}
