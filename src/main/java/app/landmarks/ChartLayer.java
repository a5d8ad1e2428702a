package app.landmarks;

import android.graphics.Canvas;

/**
 * What a chart draws over its curve (ChartDrawable.addLayer): a cursor, a hover line, a mean.
 */
public interface ChartLayer {

	void draw(Canvas canvas, ChartDrawable chart);
}
