package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The storage coverage of a layer over the map: each tile in view (of the map's level) that the
 * layer's cache holds is tinted, on each frame while shown.
 */
public class CoverageOverlay implements EventListener {

	private final MapController map;
	private final CoverageLayer layer;
	private final Paint paint = new Paint();
	private final ProjectedPoint geo = new ProjectedPoint();
	private final ProjectedPoint screen = new ProjectedPoint();

	public CoverageOverlay(MapController map, CoverageLayer layer) {
		this.map = map;
		this.layer = layer;
		paint.setColor(0x5000B040);
	}

	public boolean isFor(CoverageLayer layer) {
		return this.layer == layer;
	}

	public void show() {
		map.getEvents().drawEvent.addListener(this, 10);
		map.requestRedraw();
	}

	public void remove() {
		map.getEvents().drawEvent.removeListener(this);
		map.requestRedraw();
	}

	/** The screen pixel of the top left corner of tile x, y of n a side. */
	private ProjectedPoint corner(DrawEvent frame, int x, int y, int n) {
		geo.set(x * 360.0 / n - 180, Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2.0 * y / n)))));
		return frame.toScreen(geo, screen);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final DrawEvent frame = data.get(DrawEvent.class);
		final Canvas canvas = data.get(Canvas.class);
		final int z = (int) Math.round(Math.log(frame.getScale()) / Math.log(2));
		final int n = 1 << z;
		final double left = corner(frame, 0, 0, n).x, top = screen.y;
		final double size = corner(frame, 1, 1, n).x - left;
		final Bounds view = frame.getBounds();
		for (int y = Math.max(0, (int) Math.floor((view.top - top) / size)); y < n && top + y * size < view.bottom; y++) {
			for (int x = Math.max(0, (int) Math.floor((view.left - left) / size)); x < n && left + x * size < view.right; x++) {
				if (layer.isTileStored(x, y, z)) {
					canvas.drawRect((float) (left + x * size), (float) (top + y * size), (float) (left + (x + 1) * size),
							(float) (top + (y + 1) * size), paint);
				}
			}
		}
	}
}
