package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The hover line of a chart: a vertical line where it was touched, with the value there.
 */
public class ChartHoverListener implements ChartLayer {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartHoverListener(ChartDrawable chart) {
		paint.setColor(0xFF2080F0);
		paint.setTextSize(12 * chart.getConfig().density);
	}

	/** The value of the point nearest to the distance; NaN without data. */
	public float valueAt(ChartDrawable chart, float distance) {
		final float[] d = chart.getDistances();
		int best = -1;
		for (int i = 0; i < d.length; i++) {
			if (best < 0 || Math.abs(d[i] - distance) < Math.abs(d[best] - distance)) best = i;
		}
		return best < 0 ? Float.NaN : chart.getValues()[best];
	}

	@Override
	public void draw(Canvas canvas, ChartDrawable chart) {
		final float hover = chart.getHover();
		if (Float.isNaN(hover)) return;
		final float x = chart.toX(hover);
		canvas.drawLine(x, chart.getBounds().top, x, chart.getBounds().bottom, paint);
		final float value = valueAt(chart, hover);
		if (!Float.isNaN(value)) {
			canvas.drawText(AppSettings.formats.distance().formatElevation(value), x + 4, chart.getBounds().top + paint.getTextSize(), paint);
		}
	}
}
