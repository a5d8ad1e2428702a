package app.landmarks;

/**
 * Heights in the colours of the spectrum, from sea level to 5000 m.
 */
public class HeightsPainter extends DemPainter {

	private final ColorMap colors = new RgbGradientColorMap(0, 0, 5000, ColorPalettes.spectrumPalette);

	public HeightsPainter(ElevationManager owner, DemInstance dem, MapController map, ElevationMapLayer item) {
		super(owner, dem, map, item);
	}

	@Override
	protected int colorAt(float[][] values, int r, int c, double cellMetres) {
		return colors.colorAt(clamp(values[r][c], 0, 5000));
	}
}
