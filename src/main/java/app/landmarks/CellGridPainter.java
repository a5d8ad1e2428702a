package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a grid cell by cell over the visible column and row range. Subclasses supply the range,
 * the cell bounds, the per-cell record and the texts.
 */
public abstract class CellGridPainter extends ProjectedGridPainter {

	protected final TransverseMercatorProjection projection;

	protected final Crs grid;

	protected final Paint gridPaint;

	public CellGridPainter(String id, MapController host, int color, TransverseMercatorProjection projection, ValueFormat project, Crs notRaw, Crs raw, GeoBounds valid) {
		super(id, host, color, project, notRaw, valid);

		//store
		this.projection = projection;
		// May be null, in which case cell bounds are used without conversion.
		this.grid = raw;

		//paints
		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(color);
		// Width 0 draws a hairline, one pixel at any scale.
		gridPaint.setStrokeWidth(0);
	}

	@Override
	public void draw(final RenderContext cpl, Canvas g) {

		//current scale
		DrawEvent drawEvent = cpl.getDrawEvent();
		double scale = drawEvent.getScale();

		//large scale : lines and labels
		if (scale >= Defaults.SCALE_CELL_LABELS) {

			// At or above SCALE_CELL_LABELS, full labels are drawn. Between SCALE_CELL_TEXT and
			// that, only a reference text is drawn. Below SCALE_CELL_TEXT, nothing is drawn.
			drawCells(cpl, g, true, false);
		}
		else
			if (scale >= Defaults.SCALE_CELL_TEXT) {

			drawCells(cpl, g, false, true);
		}
	}

	protected void drawCells(final RenderContext cpl, Canvas g, boolean allText, boolean startText) {

		//environement
		DrawEvent drawEvent = cpl.getDrawEvent();

		//structs
		final Corners tmp = new Corners();
		// Corner holders are allocated once per draw and reused for every cell.
		final Quad temp = new Quad();

		//drawing grid
		Rect2 range = getCellRange(grid, drawEvent.getVisibleQuad());
		
		//loop
		for (int i = range.left; i <= range.right; ++i)
			for (int j = range.bottom; j <= range.top; ++j) {

				//on cree une bb pour la cell, qu'il va falloir traiter
				GeoBounds rect = getCellRect(i, j);
				// The range is inclusive, and rows run from bottom to top. A cell with no
				// rectangle is skipped.
				if (rect == null) {
					continue; //pb in the method externally, should not occur
				}

				//convert to projected, if possible
				temp.setBounds(rect);

				// Converted in place, with temp as both input and output.
				if (grid != null) {

					//on transpose les points à la Crs d'origine...
					projectCornersLatLon(grid, temp, temp);
				}

				//screen corners
				convertCorners(drawEvent, temp, tmp);

				//Let whom has custom rendering the opportunity to draw differently
				drawCellLines(cpl, g, i, j, tmp, gridPaint);

				if (allText) {

					//clip to the cell if needed
					boolean seen = clipCell(drawEvent, g, tmp);

					// Runs while the clip is active and before the label is drawn.
					recordCell(projection, i, rect.north);

					//drawing label
					drawCellLabel(cpl, g, i, j, rect);

					// Restores only when clipCell saved the canvas.
					if (seen) {
						g.restore();
					}
				}

				if (startText) {

					//on dessine la référence de la cellule, juste décalée de son point d'ancrage
					Point ref = new Point(tmp.getAnchorX(), tmp.getAnchorY() + 5);
					// The reference text sits 5 px below the corners' anchor.
					drawCellText(cpl, g, i, j, ref);
				}
			}
	}
	
	/**
	 * Method to override if needed
	 * default implementation : draw top and left segments
	 */
	protected void drawCellLines(final RenderContext cpl, Canvas g, int col, int row, Corners tmp, Paint gridPaint) {
		
		//draw top line
		g.drawLine(tmp.topLeft.floatX(), tmp.topLeft.floatY(), tmp.topRight.floatX(), tmp.topRight.floatY(), gridPaint);
		
		//draw left line
		g.drawLine(tmp.bottomLeft.floatX(), tmp.bottomLeft.floatY(), tmp.topLeft.floatX(), tmp.topLeft.floatY(), gridPaint);
	}
	
	/**
	 * to override if needed
	 * by default draws the grid labels
	 */
	protected void drawCellLabel(final RenderContext cpl, Canvas g, int col, int row, GeoBounds rect) {
		// By default the cell is ignored and the parent's labels are drawn between labelsStart and
		// labelsEnd.
		drawGridLabels(cpl, g, labelsStart, xLabeller, yLabeller, labelsEnd);
	}
	
	/**
	 * @return true si un clip a été appliqué (restore nécessaire)
	 */
	private boolean clipCell(DrawEvent emap, Canvas g, Corners in) {
		
		//zone visible à l'écran
		Rect2 r = emap.getScreenRect();

		final boolean seen;

		//la cellule couvre tout l'écran : pas de clip
		if (!(in.topLeft.x < r.left && in.bottomLeft.x < r.left
				&& in.topRight.x > r.right && in.bottomRight.x > r.right
				&& in.bottomLeft.y > r.bottom && in.bottomRight.y > r.bottom
				&& in.topLeft.y < r.top && in.topRight.y < r.top)) {

			// The clip is skipped, with no save, only when the cell extends past all four screen
			// edges.
			seen = true;

			// Corners within a tolerance of 5 of a rectangle get a plain rectangular clip.
			boolean pluriel = in.isRectangular(5);
			g.save();
			if (pluriel) {
				//quadrilatère quasi rectangulaire : clip rectangulaire
				g.clipRect(PathBuilder.quadBoundsRect(in));

			}
			else {
				//sinon clip par chemin, sauf à grande échelle
				if (emap.getScale() >= Defaults.SCALE_RECT_CLIP) {
					// At SCALE_RECT_CLIP or larger, a skewed cell is still clipped to its bounding
					// rectangle. Below it, the exact quad path is used.
					g.clipRect(PathBuilder.quadBoundsRect(in));
				}
				else {
					g.clipPath(PathBuilder.quadPath(in));
				}
			}
		}
		else {
			seen = false;
		}

		return seen;
	}

	protected abstract Rect2 getCellRange(Crs grid, Quad visibleArea);

	protected abstract GeoBounds getCellRect(int col, int row);

	protected abstract void recordCell(TransverseMercatorProjection projection, int col, double north);

	protected abstract void drawCellText(RenderContext cpl, Canvas g, int col, int row, Point ref);
}
