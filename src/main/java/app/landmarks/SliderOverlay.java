package app.landmarks;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The range label of the compact zoom slider: the source's lowest zoom at its start, the highest at
 * its end, and a tick at the current zoom between them on the slider's log scale. The slider draws
 * it turned along its track, so the start lies at the bottom.
 */
public class SliderOverlay extends Drawable {

	private final MapController map;
	private final ZoomRange range;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SliderOverlay(MapController map, ZoomRange range) {
		this.map = map;
		this.range = range;
		paint.setColor(0xFF303030);
	}

	@Override
	public void draw(Canvas canvas) {
		final Rect box = getBounds();
		paint.setTextSize(box.height() * 0.8f);
		final float baseline = box.bottom - box.height() * 0.2f;
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(StringUtils.toText((int) Math.round(range.getMin())), box.left, baseline, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(StringUtils.toText((int) Math.round(range.getMax())), box.right, baseline, paint);
		final double at = (Math.log(Math.max(range.getMin(), map.getZoom())) - range.getMinLog())
				/ Math.max(1e-9, range.getMaxLog() - range.getMinLog());
		final float x = box.left + (float) Math.min(1, at) * box.width();
		canvas.drawRect(x - 1, box.top, x + 1, box.bottom, paint);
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
