package app.landmarks;

import java.io.File;

/**
 * A painter of a value that needs no DEM (an offset, a declination) in 16-pixel cells, blue below
 * zero, white at zero and red above, up to plus or minus its range. A grid of the value, when it
 * comes as a file in the DEM folder, is text: the number of rows and columns, then the values row
 * by row from 90 N to 90 S, each from 180 W to 180 E.
 */
public abstract class SourcePainter extends ElevationGridPainter {

	private final ColorMap colors;
	private final double range;

	public SourcePainter(ElevationSourceItem item, double range) {
		super(item);
		this.range = range;
		colors = new RgbGradientColorMap(0, -range, range, ColorPalettes.blueWhiteRedPalette);
	}

	@Override
	protected int getCellSize() {
		return 16;
	}

	@Override
	protected int colorAt(float[][] values, int r, int c, double cellMetres) {
		return colors.colorAt(clamp(values[r][c], -range, range));
	}

	/** The grid of the file of this name in the DEM folder, null when there is none or it cannot be read. */
	protected static float[][] readGrid(String name) {
		final File file = new File(new DemStore().getPath(), name);
		if (!file.isFile()) return null;
		try (java.util.Scanner in = new java.util.Scanner(file, "UTF-8").useLocale(java.util.Locale.ROOT)) {
			final float[][] grid = new float[in.nextInt()][in.nextInt()];
			for (float[] row : grid) {
				for (int c = 0; c < row.length; c++) row[c] = in.nextFloat();
			}
			return grid;
		} catch (Exception e) {
			Log.warn(SourcePainter.class, "readGrid", file + ": " + Log.describe(e));
			return null;
		}
	}

	/** The grid's value at the point, bilinear between its nodes; NaN without a grid. */
	protected static float gridValue(float[][] grid, double lon, double lat) {
		if (grid == null || grid.length < 2 || grid[0].length < 2) return Float.NaN;
		final double y = (90 - MathUtil.clamp((float) lat, -90, 90)) / 180 * (grid.length - 1);
		final double x = (MathUtil.clamp((float) lon, -180, 180) + 180) / 360 * (grid[0].length - 1);
		final int r = Math.min((int) y, grid.length - 2), c = Math.min((int) x, grid[0].length - 2);
		final double u = x - c, v = y - r;
		return (float) ((grid[r][c] * (1 - u) + grid[r][c + 1] * u) * (1 - v) + (grid[r + 1][c] * (1 - u) + grid[r + 1][c + 1] * u) * v);
	}
}
