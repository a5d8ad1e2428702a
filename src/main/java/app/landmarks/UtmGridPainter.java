package app.landmarks;

import android.graphics.Canvas;

/**
 * The UTM grid: its cells are the zones' latitude bands (6° by 8°, X 12°) on the grid's datum,
 * named by zone and band ("31U"); within each cell the zone's kilometre lines.
 */
public class UtmGridPainter extends CellGridPainter {

	public UtmGridPainter(String id, MapController host, int color, TransverseMercatorProjection projection, ValueFormat format,
			Crs notRaw, Crs raw, GeoBounds valid) {
		super(id, host, color, projection, format, notRaw, raw, valid);
	}

	@Override
	public void draw(RenderContext cpl, Canvas g) {
		if (visible) {
			super.draw(cpl, g);
		}
	}

	/** The zones in view (columns 1 to 60) and the bands (rows 0 to 19 from 80°S). */
	@Override
	protected Rect2 getCellRange(Crs grid, Quad visibleArea) {
		final double[] box = datumBox(grid, visibleArea);
		return new Rect2(column(box[0]), band(box[3]), column(box[2]), band(box[1]));
	}

	@Override
	protected GeoBounds getCellRect(int col, int row) {
		final double west = col * 6 - 186, south = row * 8 - 80;
		return new GeoBounds(west, row == GridHelper.BANDS.length() - 1 ? 84 : south + 8, west + 6, south);
	}

	/** Sets the projection to the cell's zone and hemisphere. */
	@Override
	protected void recordCell(TransverseMercatorProjection projection, int col, double north) {
		GridHelper.setZone(projection, col, north > 0 ? 1 : -1);
	}

	@Override
	protected void drawCellText(RenderContext cpl, Canvas g, int col, int row, Point ref) {
		drawLabelText(g, ref, 0, col + String.valueOf(GridHelper.BANDS.charAt(row)), true);
	}

	/** The column of 6° (1 to 60) of the longitude, as the UTM zones number them. */
	protected static int column(double lon) {
		return Math.max(1, Math.min(60, (int) Math.floor((lon + 180) / 6) + 1));
	}

	private static int band(double lat) {
		return Math.max(0, Math.min(GridHelper.BANDS.length() - 1, (int) Math.floor((lat + 80) / 8)));
	}

	/** The area's longitudes and latitudes on the grid's datum (on WGS84 without a grid): west, south, east, north. */
	protected static double[] datumBox(Crs grid, Quad area) {
		final double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		final ProjectedPoint p = new ProjectedPoint();
		for (Point corner : new Point[] {area.topLeft, area.topRight, area.bottomRight, area.bottomLeft}) {
			if (grid != null) {
				grid.fromLatLon(corner.y, corner.x, p);
			} else {
				p.set(corner.x, corner.y);
			}
			box[0] = Math.min(box[0], p.x);
			box[1] = Math.min(box[1], p.y);
			box[2] = Math.max(box[2], p.x);
			box[3] = Math.max(box[3], p.y);
		}
		return box;
	}
}
