package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The grid of a system's coordinates: lines of constant x and of constant y, drawn as the
 * system's points joined by segments. The density sets their steps: about minDensity major lines
 * across the view, drawn with the line paint and labelled at the view's top and left edges, and
 * about maxDensity minor lines between them. The lines keep within the valid box of grid
 * coordinates, when there is one.
 */
public class ProjectedGridPainter extends BaseGridPainter {

	/** The segments of a line. */
	private static final int SEGMENTS = 16;
	/** More lines than this across the view are not drawn: the view lies beyond the system's reach. */
	private static final int MAX_LINES = 200;

	protected final Crs crs;
	protected final GeoBounds valid;
	/** The labels stand this many pixels from the view's top and left edges. */
	protected float labelsStart = 30;
	/** ... and stop this many pixels from its right and bottom edges. */
	protected float labelsEnd = 30;

	public ProjectedGridPainter(String name, MapController host, int color, ValueFormat format, Crs crs, GeoBounds valid) {
		super(name, host, color, format);
		this.crs = crs;
		this.valid = valid;
	}

	@Override
	public String getDescription() {
		return getName();
	}

	@Override
	public void draw(RenderContext cpl, Canvas g) {
		if (visible) {
			drawGridLabels(cpl, g, labelsStart, xLabeller, yLabeller, labelsEnd);
		}
	}

	/** Fills out with the WGS84 longitude (x) and latitude (y) of the grid point (x, y). */
	protected ProjectedPoint toGeo(double x, double y, ProjectedPoint out) {
		return crs.transform(new Point(x, y), out);
	}

	/** Fills out with the grid coordinates of the WGS84 position. */
	protected ProjectedPoint toGrid(double lon, double lat, ProjectedPoint out) {
		return crs.fromLatLon(lat, lon, out);
	}

	/** The step between lines for about raw grid units apart: 1, 2 or 5 times a power of ten, at least raw. */
	protected double niceStep(double raw) {
		final double power = Math.pow(10, Math.floor(Math.log10(raw)));
		for (double factor : new double[] {1, 2, 5}) {
			if (factor * power >= raw * (1 - 1e-9)) return factor * power;
		}
		return 10 * power;
	}

	/** Draws the grid's lines in view, the minor ones first, and the major ones' labels between start and end. */
	protected void drawGridLabels(RenderContext cpl, Canvas g, float start, Labeller xLabels, Labeller yLabels, float end) {
		final DrawEvent frame = cpl.getDrawEvent();
		// the view in grid coordinates (min x, min y, max x, max y): its corners and the middles of its edges
		final double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		final Quad view = frame.getVisibleQuad();
		final Point[] corners = {view.topLeft, view.topRight, view.bottomRight, view.bottomLeft};
		final ProjectedPoint p = new ProjectedPoint();
		for (int i = 0; i < 4; i++) {
			final Point a = corners[i], b = corners[(i + 1) % 4];
			extend(box, toGrid(a.x, a.y, p));
			extend(box, toGrid((a.x + b.x) / 2, (a.y + b.y) / 2, p));
		}
		final double extent = Math.max(box[2] - box[0], box[3] - box[1]);
		if (!(extent > 0)) return;
		final double major = niceStep(extent / minDensity), minor = niceStep(extent / maxDensity);
		if (valid != null) {
			box[0] = Math.max(box[0], valid.west);
			box[1] = Math.max(box[1], valid.south);
			box[2] = Math.min(box[2], valid.east);
			box[3] = Math.min(box[3], valid.north);
		}
		if (minor < major) {
			drawLines(frame, g, box, minor, major, secondaryPaint, null, null, start, end);
		}
		drawLines(frame, g, box, major, 0, linePaint, xLabels, yLabels, start, end);
	}

	private static void extend(double[] box, ProjectedPoint p) {
		if (Double.isNaN(p.x) || Double.isNaN(p.y) || Double.isInfinite(p.x) || Double.isInfinite(p.y)) return;
		box[0] = Math.min(box[0], p.x);
		box[1] = Math.min(box[1], p.y);
		box[2] = Math.max(box[2], p.x);
		box[3] = Math.max(box[3], p.y);
	}

	/**
	 * Draws the lines of constant x, then of constant y, at multiples of step within the box,
	 * leaving out multiples of skip; with labellers, each line's label where it crosses the line
	 * start pixels from the view's top (x) or left (y) edge.
	 */
	private void drawLines(DrawEvent frame, Canvas g, double[] box, double step, double skip, Paint paint, Labeller xLabels,
			Labeller yLabels, float start, float end) {
		if (!(step > 0) || (box[2] - box[0]) / step > MAX_LINES || (box[3] - box[1]) / step > MAX_LINES) return;
		final Rect2 screen = frame.getScreenRect();
		final ProjectedPoint geo = new ProjectedPoint();
		for (int axis = 0; axis < 2; axis++) {
			final double across0 = box[1 - axis], across1 = box[3 - axis];
			// where the labels stand: a level (x lines) or upright (y lines) line of the view
			final float at = axis == 0 ? screen.top + start : screen.left + start;
			for (long k = (long) Math.ceil(box[axis] / step); k * step <= box[axis + 2]; k++) {
				final double value = k * step;
				if (skip > 0 && Math.abs(Math.IEEEremainder(value, skip)) < step / 2) continue;
				Point previous = null;
				for (int i = 0; i <= SEGMENTS; i++) {
					final double across = across0 + (across1 - across0) * i / SEGMENTS;
					toGeo(axis == 0 ? value : across, axis == 0 ? across : value, geo);
					final Point point = (Point) frame.toScreen(geo, new Point());
					if (Double.isNaN(point.x) || Double.isNaN(point.y)) {
						previous = null;
						continue;
					}
					if (previous != null) {
						g.drawLine(previous.floatX(), previous.floatY(), point.floatX(), point.floatY(), paint);
						final double from = axis == 0 ? previous.y : previous.x, to = axis == 0 ? point.y : point.x;
						if (xLabels != null && from != to && (from - at) * (to - at) <= 0) {
							final double t = (at - from) / (to - from);
							final Point label = axis == 0 ? new Point(previous.x + t * (point.x - previous.x), at)
									: new Point(at, previous.y + t * (point.y - previous.y));
							final double along = axis == 0 ? label.x : label.y;
							if (along >= (axis == 0 ? screen.left : screen.top) + 2 * start && along <= (axis == 0 ? screen.right : screen.bottom) - end) {
								drawLabel(g, label, 0, false, axis == 0 ? xLabels : yLabels, value);
							}
						}
					}
					previous = point;
				}
			}
		}
	}
}
