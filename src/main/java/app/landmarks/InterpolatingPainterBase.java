package app.landmarks;

import android.graphics.Bitmap;

/**
 * A painter of DEM values on tiles of tileSize pixels, in a buffer of width x height samples over
 * rect, in the given projection, format and bitmap config. A row past the buffer's last is got
 * by interpolateRow: rows between samples are interpolated.
 */
public abstract class InterpolatingPainterBase extends PainterBase {

	protected final DemInstance dem;
	protected final int projection;
	protected final int width;
	protected final int height;
	protected final int tileSize;
	protected final Quad rect;
	protected final PainterFormat format;
	protected final Bitmap.Config config;

	public InterpolatingPainterBase(DemInstance dem, ElevationMapLayer item, int projection, int width, int height,
			int tileSize, Quad rect, PainterFormat format, Bitmap.Config config) {
		super(item);
		this.dem = dem;
		this.projection = projection;
		this.width = width;
		this.height = height;
		this.tileSize = tileSize;
		this.rect = rect;
		this.format = format;
		this.config = config;
	}

	/** Row val of the buffer's rows, each an array of samples. */
	protected abstract int[] interpolateRow(int[][] buffer, int val);

	/** The row at val, or the last one for a val past it. */
	protected int[] nearestRow(int[][] buffer, int val) {
		return buffer[Math.max(0, Math.min(val, buffer.length - 1))];
	}

	/**
	 * The buffer with fx - 1 samples put between each two of a row and fy - 1 rows between each
	 * two rows, linearly interpolated: n rows give (n - 1) * fy + 1.
	 */
	protected int[][] downsample(int[][] buffer, int fx, int fy) {
		final int rows = (buffer.length - 1) * fy + 1;
		final int[][] out = new int[rows][];
		for (int r = 0; r < rows; r++) {
			final int r0 = Math.min(r / fy, buffer.length - 1), r1 = Math.min(r0 + 1, buffer.length - 1);
			final double t = (r - r0 * fy) / (double) fy;
			final int cols = (buffer[r0].length - 1) * fx + 1;
			out[r] = new int[cols];
			for (int c = 0; c < cols; c++) {
				final int c0 = Math.min(c / fx, buffer[r0].length - 1), c1 = Math.min(c0 + 1, buffer[r0].length - 1);
				final double u = (c - c0 * fx) / (double) fx;
				final double top = buffer[r0][c0] + (buffer[r0][c1] - buffer[r0][c0]) * u;
				final double bottom = buffer[r1][c0] + (buffer[r1][c1] - buffer[r1][c0]) * u;
				out[r][c] = (int) Math.round(top + (bottom - top) * t);
			}
		}
		return out;
	}
}
