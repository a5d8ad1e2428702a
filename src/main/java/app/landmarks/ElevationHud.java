/*
 * Draws the elevation of the map's centre, prefixed by an up arrow, in a padded frame anchored at
 * the bottom-left of the bounds it is given; show attaches the overlay and unregister detaches it.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The elevation of the map's centre, drawn in the bottom left of the map while DEM is in use.
 */
public class ElevationHud extends BaseOverlay implements Lifecycle {

	private final Paint textPaint = createTextPaint();

	public ElevationHud(ScreenUiController screen) {
		super(screen);
		textPaint.setColor(UiLayers.textColor);
	}

	public void show() {
		attach();
	}

	@Override
	public void unregister() {
		detach();
	}

	@Override
	public float drawLabel(Canvas canvas, RectF bounds) {
		final MapLocation center = screen.getMapView().getCenter();
		if (!center.hasAltitude()) return 0;
		final String text = "\u2191" + AppServices.formats.distance().formatElevation(center.getAltitude());
		final float padding = textPaint.getTextSize() / 3;
		// Padding is a third of the text size, so 30 px text gives a frame 50 px high and 20 px
		// wider than the text.
		frame.set(bounds.left, bounds.bottom - textPaint.getTextSize() - 2 * padding, bounds.left + textPaint.measureText(text) + 2 * padding,
				bounds.bottom);
		drawFrame(canvas, frame);
		canvas.drawText(text, frame.left + padding, frame.bottom - padding - textPaint.descent(), textPaint);
		return frame.height();
	}
}
