package app.landmarks;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile chart: values (heights) over distances, drawn as a line across the bounds, then its
 * layers. The visible part runs from start over span (fractions of the whole; zoom and pan change
 * them); markers are distances of events, hover a distance to show (NaN: none).
 */
public class ChartDrawable extends Drawable {

	private final ChartConfig config;
	private final List<ChartLayer> layers = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float[] distances = new float[0], values = new float[0];
	private float[] markers = new float[0];
	private float start = 0, span = 1, hover = Float.NaN;
	ChartTouchOptions touchOptions;

	public ChartDrawable(ChartConfig config) {
		this.config = config;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * config.density);
	}

	public void addLayer(ChartLayer layer) {
		layers.add(layer);
		invalidateSelf();
	}

	public void setData(float[] distances, float[] values) {
		this.distances = distances;
		this.values = values;
		invalidateSelf();
	}

	public float[] getDistances() {
		return distances;
	}

	public float[] getValues() {
		return values;
	}

	public void setMarkers(float[] markers) {
		this.markers = markers;
		invalidateSelf();
	}

	public float[] getMarkers() {
		return markers;
	}

	public float getHover() {
		return hover;
	}

	public void setHover(float distance) {
		hover = distance;
		invalidateSelf();
	}

	/** Shows the part from start over span (fractions of the whole length), kept inside it. */
	public void setWindow(float start, float span) {
		this.span = Math.max(0.01f, Math.min(1, span));
		this.start = Math.max(0, Math.min(1 - this.span, start));
		invalidateSelf();
	}

	public float getStart() {
		return start;
	}

	public float getSpan() {
		return span;
	}

	public ChartConfig getConfig() {
		return config;
	}

	/** The x on screen of a distance. */
	public float toX(float distance) {
		final float total = distances.length > 0 ? distances[distances.length - 1] : 0;
		final Rect b = getBounds();
		return total > 0 ? b.left + (distance / total - start) / span * b.width() : b.left;
	}

	/** The distance at an x on screen. */
	public float toDistance(float x) {
		final float total = distances.length > 0 ? distances[distances.length - 1] : 0;
		final Rect b = getBounds();
		return b.width() > 0 ? (start + (x - b.left) / b.width() * span) * total : 0;
	}

	@Override
	public void draw(Canvas canvas) {
		final Rect b = getBounds();
		canvas.drawColor(config.backgroundColor);
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (float v : values) {
			if (!Float.isNaN(v)) {
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		if (min <= max) {
			final float range = Math.max(1, max - min);
			final Path line = new Path();
			boolean first = true;
			for (int i = 0; i < values.length; i++) {
				if (Float.isNaN(values[i])) continue;
				final float x = toX(distances[i]), y = b.bottom - (values[i] - min) / range * b.height();
				if (first) line.moveTo(x, y);
				else line.lineTo(x, y);
				first = false;
			}
			paint.setColor(config.textColor);
			canvas.drawPath(line, paint);
		}
		for (ChartLayer layer : layers) {
			layer.draw(canvas, this);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
