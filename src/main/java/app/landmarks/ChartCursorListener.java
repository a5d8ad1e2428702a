/*
 * Draws, when made visible, a vertical line across the bounds at each chart marker, labelled with
 * its number counted from 1.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The event cursors of a chart: a numbered mark at each event's distance, while shown.
 */
public class ChartCursorListener implements ChartLayer {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean visible;

	public ChartCursorListener(ChartDrawable chart) {
		paint.setColor(0xFFE07000);
		// Text size 11 scaled by the screen density.
		paint.setTextSize(11 * chart.getConfig().density);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void draw(Canvas canvas, ChartDrawable chart) {
		if (!visible) return;
		final float[] markers = chart.getMarkers();
		for (int i = 0; i < markers.length; i++) {
			// Markers are distances; toX places them in the current window, so one may fall
			// outside the bounds.
			final float x = chart.toX(markers[i]);
			canvas.drawLine(x, chart.getBounds().top, x, chart.getBounds().bottom, paint);
			canvas.drawText(Integer.toString(i + 1), x + 2, chart.getBounds().bottom - 2, paint);
		}
	}
}
