package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A painter of a value over the view (a height, a slope, an offset): the view is cut in square
 * cells, the value is read at each cell's centre (and one cell around the view, for the
 * neighbours), and each cell is filled in the colour that colorAt gives it; 0 leaves it clear.
 */
public abstract class ElevationGridPainter extends ElevationPainterBase {

	public ElevationGridPainter(ElevationSourceItem item) {
		super(item);
		// a map of its own is opaque, an overlay lets the maps under it show
		setAlpha(item instanceof ElevationMapLayer && !((ElevationMapLayer) item).isOverlay() ? 255 : alpha);
	}

	/** The cells' side in pixels. */
	protected abstract int getCellSize();

	/** The value at the point, NaN for none. */
	protected abstract float valueAt(double lon, double lat);

	/** The colour of cell (r, c) of the values (row 0 and column 0 lie outside the view); cellMetres is a cell's side on the ground. */
	protected abstract int colorAt(float[][] values, int r, int c, double cellMetres);

	/** Called with the values before the cells are coloured. */
	protected void prepare(float[][] values) {
	}

	@Override
	protected void drawContent(RenderContext ctx, Canvas canvas) {
		final DrawEvent frame = ctx.getDrawEvent();
		final Rect2 view = frame.getScreenRect();
		final Quad geo = frame.getVisibleQuad();
		final int cell = getCellSize();
		final int cols = (view.right - view.left + cell - 1) / cell, rows = (view.bottom - view.top + cell - 1) / cell;
		final double west = geo.topLeft.x, lonStep = (geo.topRight.x - west) * cell / (view.right - view.left);
		final double top = mercator(geo.topLeft.y), yStep = (mercator(geo.bottomLeft.y) - top) * cell / (view.bottom - view.top);
		final float[][] values = new float[rows + 2][cols + 2];
		for (int r = 0; r < rows + 2; r++) {
			final double lat = Math.toDegrees(Math.atan(Math.sinh(top + (r - 0.5) * yStep)));
			for (int c = 0; c < cols + 2; c++) {
				values[r][c] = valueAt(west + (c - 0.5) * lonStep, lat);
			}
		}
		final double cellMetres = lonStep * 111320 * Math.cos(Math.toRadians((geo.topLeft.y + geo.bottomLeft.y) / 2));
		prepare(values);
		for (int r = 1; r <= rows; r++) {
			for (int c = 1; c <= cols; c++) {
				if (Float.isNaN(values[r][c])) continue;
				final int color = colorAt(values, r, c, cellMetres);
				if (color == 0) continue;
				paint.setColor(color);
				paint.setAlpha(Color.alpha(color) * getAlpha() / 255);
				final float x = view.left + (c - 1) * cell, y = view.top + (r - 1) * cell;
				canvas.drawRect(x, y, x + cell, y + cell, paint);
			}
		}
	}

	private static double mercator(double lat) {
		return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
	}

	/** The value clamped into min..max, for a colour map of that range. */
	protected static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/** The slope at cell (r, c) in degrees, from its four neighbours. */
	protected static double slope(float[][] v, int r, int c, double cellMetres) {
		final double dx = (v[r][c + 1] - v[r][c - 1]) / (2 * cellMetres), dy = (v[r + 1][c] - v[r - 1][c]) / (2 * cellMetres);
		return Math.toDegrees(Math.atan(Math.sqrt(dx * dx + dy * dy)));
	}
}
