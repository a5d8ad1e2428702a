package app.landmarks;

/**
 * The ground's slope: clear on the flat, then green, yellow and red up to 45 degrees and more.
 */
public class SlopesPainter extends DemPainter {

	private final ColorMap colors = new RgbGradientColorMap(0, 0, 45, new int[] { 0xFF00A000, 0xFFFFFF00, 0xFFFF0000 });

	public SlopesPainter(ElevationManager owner, DemInstance dem, MapController map, ElevationMapLayer item) {
		super(owner, dem, map, item);
	}

	@Override
	protected int colorAt(float[][] values, int r, int c, double cellMetres) {
		final double slope = slope(values, r, c, cellMetres);
		return Double.isNaN(slope) || slope < 5 ? 0 : colors.colorAt(clamp(slope, 0, 45));
	}
}
