package app.landmarks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a chart: a touch shows the hover line where it is; with zoom, a double tap zooms in
 * twice (out again at the most); with pan, a drag moves the shown part.
 */
public class ChartTouchOptions implements View.OnTouchListener {

	private final ChartDrawable chart;
	private boolean zoomEnabled, panEnabled;
	private GestureDetector detector;

	public ChartTouchOptions(ChartDrawable chart) {
		this.chart = chart;
		chart.touchOptions = this;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	/** Shows the whole chart again. */
	public void reset() {
		chart.setWindow(0, 1);
		chart.setHover(Float.NaN);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (detector == null) {
			detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					if (!zoomEnabled) return false;
					final float at = chart.getStart() + (e.getX() - chart.getBounds().left) / Math.max(1, chart.getBounds().width()) * chart.getSpan();
					final float span = chart.getSpan() <= 0.05f ? 1 : chart.getSpan() / 2;
					chart.setWindow(at - span / 2, span);
					return true;
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
					if (!panEnabled) return false;
					chart.setWindow(chart.getStart() + dx / Math.max(1, chart.getBounds().width()) * chart.getSpan(), chart.getSpan());
					return true;
				}
			});
		}
		chart.setHover(chart.toDistance(event.getX()));
		detector.onTouchEvent(event);
		return true;
	}
}
