/*
 * Measures text with a Paint into one reused Rect that each call overwrites.
 */
package app.landmarks;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextMeasurer {

    public TextMeasurer(Paint paint) {
        this.paint = paint;
    }

    public Rect measure(String text) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    public Rect measureTextBoundsWithDescent(String text) {
        // Appending "g" makes the bounds reach down to a descender; the width is then reset from
        // the advance width of the text alone, rounded up.
        paint.getTextBounds(text+"g", 0, text.length()+1, bounds);
        bounds.right = bounds.left+(int)Math.ceil(paint.measureText(text));
        return bounds;
    }

    private final Paint paint;
    private final Rect bounds = new Rect();
}
