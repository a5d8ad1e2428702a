package app.landmarks;

/**
 * The EGM96 geoid's height over the WGS84 ellipsoid (-100 to 100 m), from the grid file EGM96.grd
 * of the DEM folder; without it nothing is drawn.
 */
public class Egm96Painter extends SourcePainter {

	private final float[][] grid = readGrid("EGM96.grd");

	public Egm96Painter(ElevationSourceItem item) {
		super(item, 100);
	}

	@Override
	protected float valueAt(double lon, double lat) {
		return gridValue(grid, lon, lat);
	}
}
