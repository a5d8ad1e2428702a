package app.landmarks;

/**
 * Contour lines: a cell is drawn brown where a height of a multiple of the interval (100 m, 20 m
 * when cells are under 30 m) lies between it and its right or lower neighbour.
 */
public class ContoursPainter extends DemPainter {

	public ContoursPainter(ElevationManager owner, DemInstance dem, MapController map, ElevationMapLayer item) {
		super(owner, dem, map, item);
	}

	@Override
	protected int colorAt(float[][] v, int r, int c, double cellMetres) {
		final double interval = cellMetres < 30 ? 20 : 100;
		final double level = Math.floor(v[r][c] / interval);
		return level != Math.floor(v[r][c + 1] / interval) && !Float.isNaN(v[r][c + 1])
				|| level != Math.floor(v[r + 1][c] / interval) && !Float.isNaN(v[r + 1][c]) ? 0xFF8B4513 : 0;
	}
}
