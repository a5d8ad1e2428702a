package app.landmarks;

/**
 * The relief's shading under a light from the north-west, 45 degrees high: slopes that face away
 * from it darken the maps under them.
 */
public class HillshadePainter extends DemPainter {

	public HillshadePainter(ElevationManager owner, DemInstance dem, MapController map, ElevationMapLayer item) {
		super(owner, dem, map, item);
	}

	@Override
	protected int colorAt(float[][] v, int r, int c, double cellMetres) {
		if (Float.isNaN(v[r][c - 1] + v[r][c + 1] + v[r - 1][c] + v[r + 1][c])) return 0;
		final double dx = (v[r][c + 1] - v[r][c - 1]) / (2 * cellMetres), dy = (v[r + 1][c] - v[r - 1][c]) / (2 * cellMetres);
		// the surface's normal (-dx, dy, 1) against the light (-1, 1, sqrt 2) / 2, y to the north
		final double light = (dx + dy + Math.sqrt(2)) / (2 * Math.sqrt(dx * dx + dy * dy + 1));
		return Math.round((1 - MathUtil.clamp((float) light, 0, 1)) * 255) << 24;
	}
}
