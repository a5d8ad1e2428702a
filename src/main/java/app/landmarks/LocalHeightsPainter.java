package app.landmarks;

/**
 * Heights in the colours of the spectrum from the lowest to the highest in view, so that small
 * differences show.
 */
public class LocalHeightsPainter extends DemPainter {

	private final ColorMap colors = new RgbGradientColorMap(0, ColorPalettes.spectrumPalette);
	private float min;
	private float max;

	public LocalHeightsPainter(ElevationManager owner, DemInstance dem, MapController map, ElevationMapLayer item) {
		super(owner, dem, map, item);
	}

	@Override
	protected void prepare(float[][] values) {
		min = Float.POSITIVE_INFINITY;
		max = Float.NEGATIVE_INFINITY;
		for (float[] row : values) {
			for (float v : row) {
				if (v < min) min = v;
				if (v > max) max = v;
			}
		}
		colors.setRange(min, Math.max(max, min + 1));
	}

	@Override
	protected int colorAt(float[][] values, int r, int c, double cellMetres) {
		return colors.colorAt(clamp(values[r][c], min, Math.max(max, min + 1)));
	}
}
