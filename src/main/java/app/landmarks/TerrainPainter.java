package app.landmarks;

/**
 * Heights in the colours of the land: green lowlands, yellow hills, brown mountains, white peaks
 * from 4000 m.
 */
public class TerrainPainter extends DemPainter {

	private final ColorMap colors = new RgbGradientColorMap(0, 0, 4000, new int[] { 0xFF2E7D32, 0xFFF9E79F, 0xFF8D6E63, 0xFFFFFFFF });

	public TerrainPainter(ElevationManager owner, DemInstance dem, MapController map, ElevationMapLayer item) {
		super(owner, dem, map, item);
	}

	@Override
	protected int colorAt(float[][] values, int r, int c, double cellMetres) {
		return colors.colorAt(clamp(values[r][c], 0, 4000));
	}
}
