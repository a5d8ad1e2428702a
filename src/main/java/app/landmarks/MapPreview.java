/*
 * Draws a placemark's feature as a still, north-up sketch, with degrees mapped straight to pixels.
 * A path of two or more positions becomes line segments scaled to fit inside a margin, and any
 * other feature with a location becomes a dot in the centre. The paint is set once in the
 * constructor and reused by every draw.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * A picture of a placemark where the live map is not wanted: its path (or point) drawn to fit the
 * view, north up.
 */
public class MapPreview extends View {

	private final Placemark placemark;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapPreview(Context context, AppContext app, FeatureSet features, Placemark placemark) {
		super(context);
		this.placemark = placemark;
		paint.setColor(ThemeColors.ACCENT);
		paint.setStrokeWidth(DisplayScale.toScaled(3));
		paint.setStyle(Paint.Style.STROKE);
		setBackgroundColor(0xFFE8EEF2);
	}

	/** Draws again (after an edit). */
	public void refresh() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final Feature feature = placemark.getFeature();
		final List<GeoFix> points = feature instanceof Path ? ((Path) feature).positions() : null;
		// With fewer than two positions there is no line to draw, so a single point or a non-path
		// feature shows as a centred dot, or nothing when it has no location.
		if (points == null || points.size() < 2) {
			if (feature.getLocation() != null) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, DisplayScale.toScaled(6), paint);
			return;
		}
		// The bounds start inverted, so the first position sets all four.
		double west = 180, east = -180, south = 90, north = -90;
		for (GeoFix p : points) {
			west = Math.min(west, p.lon);
			east = Math.max(east, p.lon);
			south = Math.min(south, p.lat);
			north = Math.max(north, p.lat);
		}
		final float margin = DisplayScale.toScaled(8);
		// One scale for both axes keeps the shape. The 1e-9 floor stops a division by zero when
		// all positions share a longitude or latitude, as on a path due north.
		final double scale = Math.min((getWidth() - 2 * margin) / Math.max(east - west, 1e-9), (getHeight() - 2 * margin) / Math.max(north - south, 1e-9));
		for (int i = 1; i < points.size(); i++) {
			final GeoFix a = points.get(i - 1);
			final GeoFix b = points.get(i);
			// Canvas y grows downward, so latitude is measured up from the bottom margin.
			canvas.drawLine((float) (margin + (a.lon - west) * scale), (float) (getHeight() - margin - (a.lat - south) * scale),
					(float) (margin + (b.lon - west) * scale), (float) (getHeight() - margin - (b.lat - south) * scale), paint);
		}
	}
}
