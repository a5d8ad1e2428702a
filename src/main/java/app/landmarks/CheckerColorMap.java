/*
 * Alternates white and black by whether the floor of the value is even, ignoring the range; for
 * example 2.7 gives white and 3.1 black.
 */
package app.landmarks;

import android.graphics.Color;

public class CheckerColorMap extends AbstractColorMap {

    public CheckerColorMap() {
        super(69);
    }

    @Override
    public void setRange(double min, double max) {
    }

    @Override
    public int colorAt(double value) {
        return (MathUtil.floor(value)%2==0)? Color.WHITE : Color.BLACK;
    }
}
