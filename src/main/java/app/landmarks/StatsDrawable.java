/*
 * Draws a dashed horizontal line at the mean elevation across a profile chart, scaled between the
 * lowest and highest finite chart values; setMean triggers a redraw.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The mean of a placemark's profile chart: a dashed line at the mean elevation (none unless set).
 */
public class StatsDrawable implements ChartLayer {

	private final ChartDrawable chart;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double mean = Double.NaN;

	public StatsDrawable(ChartDrawable chart) {
		this.chart = chart;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ThemeColors.ACCENT);
		paint.setStrokeWidth(DisplayScale.toScaled(1));
		paint.setPathEffect(new DashPathEffect(new float[] { DisplayScale.toScaled(4), DisplayScale.toScaled(4) }, 0));
	}

	public void setMean(double mean) {
		this.mean = mean;
		chart.invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas, ChartDrawable chart) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (float v : chart.getValues()) {
			if (!Float.isNaN(v)) {
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		// Nothing is drawn without a mean, or when every value is NaN (min then stays above max).
		if (Double.isNaN(mean) || min > max) return;
		final Rect b = chart.getBounds();
		// Example: bounds bottom 200 and height 100, values 100 to 300, and mean 200 give y 150;
		// for a flat profile the divisor is 1.
		final float y = b.bottom - (float) (mean - min) / Math.max(1, max - min) * b.height();
		canvas.drawLine(b.left, y, b.right, y, paint);
	}
}
