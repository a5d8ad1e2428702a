package app.landmarks;

import android.graphics.Canvas;

/**
 * The SK-42 grid: its cells are the 1:1,000,000 map sheets (6° by 4° from the equator, named
 * "N-37"; south of the equator "SA-31"), within each cell the kilometre lines of its Gauss–Krüger
 * zone.
 */
public class SkGridPainter extends UtmGridPainter {

	public SkGridPainter(String id, MapController host, int color, TransverseMercatorProjection projection, ValueFormat format,
			Crs notRaw, Crs raw, GeoBounds valid) {
		super(id, host, color, projection, format, notRaw, raw, valid);
	}

	/** The columns of 6° in view and the rows of 4° (0 from the equator northwards, -1 southwards). */
	@Override
	protected Rect2 getCellRange(Crs grid, Quad visibleArea) {
		final double[] box = datumBox(grid, visibleArea);
		return new Rect2(column(box[0]), row(box[3]), column(box[2]), row(box[1]));
	}

	private static int row(double lat) {
		return Math.max(-22, Math.min(21, (int) Math.floor(lat / 4)));
	}

	@Override
	protected GeoBounds getCellRect(int col, int row) {
		final double west = col * 6 - 186;
		return new GeoBounds(west, row * 4 + 4, west + 6, row * 4);
	}

	/** Sets the projection to the Gauss–Krüger zone of the column's middle. */
	@Override
	protected void recordCell(TransverseMercatorProjection projection, int col, double north) {
		SkProjectionFactory.setZone(projection, SkProjectionFactory.zoneOf(col * 6 - 183));
	}

	@Override
	protected void drawCellText(RenderContext cpl, Canvas g, int col, int row, Point ref) {
		drawLabelText(g, ref, 0, (row < 0 ? "S" : "") + (char) ('A' + (row < 0 ? -row - 1 : row)) + "-" + col, true);
	}
}
