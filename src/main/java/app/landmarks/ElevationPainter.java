package app.landmarks;

/**
 * The DEM map: the stored heights in grey, from black at sea level to white at 5000 m.
 */
public class ElevationPainter extends DemPainter {

	private final ColorMap colors = new GrayscaleColorMap();

	public ElevationPainter(ElevationManager owner, DemInstance dem, ElevationSourceItem item, MapController map) {
		super(owner, dem, map, item);
		colors.setRange(0, 5000);
	}

	@Override
	protected int colorAt(float[][] values, int r, int c, double cellMetres) {
		return colors.colorAt(clamp(values[r][c], 0, 5000));
	}
}
