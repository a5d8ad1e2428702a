package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The marks over a placemark's profile chart: a tick at each event's distance, a line at the
 * hovered one.
 */
public class StatsOverlay implements ChartLayer {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StatsOverlay(ChartDrawable chart) {
		paint.setColor(0xFFE53935);
		paint.setStrokeWidth(DisplayScale.toScaled(1));
	}

	@Override
	public void draw(Canvas canvas, ChartDrawable chart) {
		final Rect b = chart.getBounds();
		for (float distance : chart.getMarkers()) {
			final float x = chart.toX(distance);
			canvas.drawLine(x, b.bottom - DisplayScale.toScaled(6), x, b.bottom, paint);
		}
		if (!Float.isNaN(chart.getHover())) {
			final float x = chart.toX(chart.getHover());
			canvas.drawLine(x, b.top, x, b.bottom, paint);
		}
	}
}
